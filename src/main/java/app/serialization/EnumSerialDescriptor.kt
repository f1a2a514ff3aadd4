/*
 * Describes an enum as a generated descriptor of enum kind whose element descriptors are created
 * lazily. It compares equal to any enum-kind descriptor with the same serial name and element
 * names.
 */
package app.serialization

import app.iteration.SelectorIterable
import app.serialization.descriptors.EnumKind
import app.serialization.descriptors.SerialDescriptor

class EnumSerialDescriptor(serialName: String, elementsCount: Int) : GeneratedSerialDescriptor(serialName, null, elementsCount) {
    override val kind = EnumKind

    /**
     * PUBLICATION mode lets concurrent first calls run the initializer, and the first result wins.
     */
    val lazyDescriptors = lazy(
        mode = LazyThreadSafetyMode.PUBLICATION,
        initializer = ElementDescriptors(elementsCount, serialName, this)
    )

    override fun equals(other: Any?): Boolean =
        this === other || other is SerialDescriptor && other.kind === EnumKind && serialName == other.serialName &&
            DescriptorUtils.elementNamesOf(this) == DescriptorUtils.elementNamesOf(other)

    override fun getElementDescriptor(index: Int): SerialDescriptor = lazyDescriptors.value[index]

    /**
     * Folds the hash of each string from the iterator with factor 31, counting null as 0, then
     * mixes the result with the serial name hash.
     */
    override fun hashCode(): Int {
        val result = serialName.hashCode()
        val namesIterator = kotlin.jvm.internal.c(this)
        var namesHash = 1
        while (namesIterator.hasNext()) {
            val next = namesIterator.next() as String?
            namesHash = namesHash * 31 + (next?.hashCode() ?: 0)
        }

        return result * 31 + namesHash
    }

    /**
     * Prints the serial name followed by the iterable's items, comma separated, in parentheses.
     */
    override fun toString() = SelectorIterable(this, 10).joinToString(", ", serialName.plus("("), ")")
}
