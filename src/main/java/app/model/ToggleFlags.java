/*
 * Three independent mutable booleans, all false on construction.
 */
package app.model;

public final class ToggleFlags {
    public boolean enabled;
    public boolean visible;
    public boolean loaded;
}
