/*
 * Read-only property delegate: getValue receives the owning object and the Kotlin property
 * metadata.
 */
package app.delegates;

import kotlin.reflect.KProperty;

public interface PropertyDelegate {
    Object getValue(Object thisRef, KProperty property);
}
