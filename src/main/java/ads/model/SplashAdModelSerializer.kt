/*
 * Converts SplashAdModel to and from kotlinx.serialization formats using a six-element descriptor
 * in which only doudiAdn, doudiCodeId and doudiAppId are marked required. deserialize reads
 * elements in any order and records each one it sees as a bit in an Int. After the loop it checks
 * the three required bits before calling the constructor. serialize always writes the required
 * elements, even when null, and writes the optional ones only when they are non-default or the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package ads.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SplashAdModelSerializer : GeneratedSerializer<SplashAdModel> {
    override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.SplashAdModel", this, 6).apply {
        addElement("isEnable", true)
        // false marks the element as required. These three flags line up with bits 2, 4 and 8 of
        // the decode mask.
        addElement("doudiAdn", false)
        addElement("doudiCodeId", false)
        addElement("doudiAppId", false)
        addElement("csjAdId", true)
        addElement("gdtAdId", true)
    }

    override fun deserialize(decoder: Decoder): SplashAdModel {
        val desc = SplashAdModelSerializer.descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        // Bit mask of the fields read so far
        var seen = 0
        var isEnable = false
        // Required fields start as null only as placeholders. The mask, not their value, decides
        // whether they were present, since null is also a legal input value.
        var doudiAdn: String? = null
        var doudiCodeId: String? = null
        var doudiAppId: String? = null
        var csjAdId: String? = null
        var gdtAdId: String? = null
        var decoding = true
        while (decoding) {
            val index: Int = input.decodeElementIndex(desc)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    isEnable = input.decodeBooleanElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    doudiAdn = input.decodeNullableSerializableElement(desc, 1, String.serializer(), doudiAdn)
                    seen = seen or 2
                }
                2 -> {
                    doudiCodeId = input.decodeNullableSerializableElement(desc, 2, String.serializer(), doudiCodeId)
                    seen = seen or 4
                }
                3 -> {
                    doudiAppId = input.decodeNullableSerializableElement(desc, 3, String.serializer(), doudiAppId)
                    seen = seen or 8
                }
                4 -> {
                    csjAdId = input.decodeNullableSerializableElement(desc, 4, String.serializer(), csjAdId)
                    seen = seen or 0x10
                }
                5 -> {
                    gdtAdId = input.decodeNullableSerializableElement(desc, 5, String.serializer(), gdtAdId)
                    seen = seen or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(desc)
        // doudiAdn, doudiCodeId and doudiAppId are required
        if (14 != (seen and 0xe)) {
            // The library helper compares seen against the expected mask 14 and throws a
            // MissingFieldException naming the absent required elements from the descriptor.
            throwMissingFieldException(seen, 14, desc)
        }
        // Constructor arguments are positional and must follow SplashAdModel's declaration order.
        return SplashAdModel(isEnable, doudiAdn, doudiCodeId, doudiAppId, csjAdId, gdtAdId)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> {
        val doudiAdnSerializer: KSerializer<String?> = String.serializer().nullable
        val doudiCodeIdSerializer: KSerializer<String?> = String.serializer().nullable
        val doudiAppIdSerializer: KSerializer<String?> = String.serializer().nullable
        val csjAdIdSerializer: KSerializer<String?> = String.serializer().nullable
        val gdtAdIdSerializer: KSerializer<String?> = String.serializer().nullable
        return arrayOf(Boolean.serializer(), doudiAdnSerializer, doudiCodeIdSerializer, doudiAppIdSerializer, csjAdIdSerializer, gdtAdIdSerializer)
    }

    override fun serialize(encoder: Encoder, value: SplashAdModel) {
        val desc: SerialDescriptor = SplashAdModelSerializer.descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        // isEnable defaults to false, so with defaults off it appears only when true.
        if (output.shouldEncodeElementDefault(desc, 0) || value.isEnable) {
            output.encodeBooleanElement(desc, 0, value.isEnable)
        }
        val stringSerializer: KSerializer<String> = String.serializer()
        // The required elements are written unconditionally, including as explicit null, so output
        // from serialize always passes the mask check in deserialize.
        output.encodeNullableSerializableElement(desc, 1, stringSerializer, value.doudiAdn)
        output.encodeNullableSerializableElement(desc, 2, stringSerializer, value.doudiCodeId)
        output.encodeNullableSerializableElement(desc, 3, stringSerializer, value.doudiAppId)
        if (output.shouldEncodeElementDefault(desc, 4) || value.csjAdId != null) {
            output.encodeNullableSerializableElement(desc, 4, stringSerializer, value.csjAdId)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.gdtAdId != null) {
            output.encodeNullableSerializableElement(desc, 5, stringSerializer, value.gdtAdId)
        }
        output.endStructure(desc)
    }
}
