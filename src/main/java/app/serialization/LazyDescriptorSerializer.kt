/*
 * Serializes Unit as an empty structure, and builds its descriptor on first access through
 * DispatchLambda kind 0.
 */
package app.serialization

import app.serialization.core.SerializationException
import app.serialization.core.Serializer
import app.serialization.descriptors.SerialDescriptor
import app.serialization.encoding.Decoder
import app.serialization.json.internal.StreamingEncoder

class LazyDescriptorSerializer : Serializer {
    public val lazyDescriptor = lazy(
        mode = LazyThreadSafetyMode.PUBLICATION,
        initializer = DispatchLambda(this, 0)
    )

    override val descriptor: SerialDescriptor
        get() = lazyDescriptor.value as SerialDescriptor

    override fun deserialize(decoder: Decoder): Any {
        val beginStructure = decoder.beginStructure(descriptor)
        val index = beginStructure.decodeElementIndex(descriptor)
        // Decoding accepts only an empty structure: the first index must be -1, meaning no
        // elements, and any element index fails.
        if (index != -1) {
            throw SerializationException("Unexpected index $index")
        }

        beginStructure.endStructure(descriptor)
        return Unit
    }

    override fun serialize(encoder: StreamingEncoder, value: Any) {
        // The value is ignored; only an empty structure is written.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
