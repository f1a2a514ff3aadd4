/*
 * Reads and writes UShortArray values element by element as inline shorts, building through
 * ShortArrayBuilder. Each unsigned value travels as the raw bits of a signed short.
 */
package app.serialization

import app.serialization.encoding.CompositeDecoder
import app.serialization.json.internal.StreamingEncoder

@OptIn(ExperimentalUnsignedTypes::class)
object ShortArraySerializer : ArraySerializer(UnsignedShortSerializer) {
    override fun getCollectionSize(shortArray: Any) = (shortArray as UShortArray).asShortArray().size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: Any, checkIndex: Boolean) {
        builder as ShortArrayBuilder

        val element = decoder.decodeInlineElement(arrayDescriptor, index).decodeShort()

        // Capacity is ensured before size is advanced, and the element is then stored at the old
        // size.
        ArrayBuilder.ensureExtraCapacity(builder)

        val position = builder.size
        builder.size = position + 1

        val data = builder.data
        data[position] = element
    }

    override fun toBuilder(shortArray: Any): Any {
        val shortArrayBuilder = ShortArrayBuilder()
        val array = (shortArray as UShortArray).asShortArray()
        shortArrayBuilder.data = array
        // The builder starts with all of the array's elements counted. ensureCapacity(10) copies
        // them into a 10-slot array when the input is shorter.
        shortArrayBuilder.size = shortArrayBuilder.data.size
        shortArrayBuilder.ensureCapacity(10)
        return shortArrayBuilder
    }

    override fun empty(): Any {
        return ShortArray(0).asUShortArray()
    }

    override fun writeContent(encoder: StreamingEncoder, shortArray: Any, size: Int) {
        val array = (shortArray as UShortArray).asShortArray()
        // Only the first size elements are written, each under its own index.
        for (i in 0 until size) {
            encoder.encodeInlineElement(arrayDescriptor, i).encodeShort(array[i])
        }
    }
}
