/*
 * Mutable box around one double; every holder of the same instance sees each write.
 */
package app.model;

public final class Ratio {
    public double value;
}
