/*
 * Collects decoded shorts into a growable buffer and returns them as a UShortArray; data must be
 * assigned before any other call.
 */
package app.serialization

import java.util.Arrays

@OptIn(ExperimentalUnsignedTypes::class)
class ShortArrayBuilder : ArrayBuilder() {
    public lateinit var data: ShortArray
    var size: Int = 0

    override fun build(): Any {
        return Arrays.copyOf(data, size).asUShortArray()
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) {
            // Grow to at least double the current capacity
            val finalRequiredCapacity = if (requiredCapacity < 2 * data.size) 2 * data.size else requiredCapacity
            // Example: a capacity of 10 that needs 11 grows to 20, while needing 25 grows to 25.
            data = Arrays.copyOf(data, finalRequiredCapacity)
        }
    }

    override fun size(): Int = size
}
