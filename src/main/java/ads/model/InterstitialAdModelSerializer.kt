/*
 * Converts InterstitialAdModel to and from kotlinx.serialization formats by describing its eleven
 * properties as elements 0–10 of one descriptor. deserialize takes elements in whatever order the
 * decoder yields them, fills locals seeded with the model's defaults, then calls the constructor
 * positionally. serialize skips each element that equals its default unless the format asks for
 * defaults. The descriptor order, the index cases in both methods, childSerializers and the
 * constructor argument order must all match, and the default literals must track the data class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package ads.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object InterstitialAdModelSerializer : GeneratedSerializer<InterstitialAdModel> {
    /**
     * Every element is registered as optional (second argument true), so a missing key is never an
     * error on decode. These positions are what decodeElementIndex returns and what the encode
     * calls pass.
     */
    override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.InterstitialAdModel", this, 11).apply {
        addElement("isEnable", true)
        addElement("csjAdId", true)
        addElement("gdtAdId", true)
        addElement("gdtFull", true)
        addElement("mainFirstInterval", true)
        addElement("mainCycleInterval", true)
        addElement("isEnableMain", true)
        addElement("isEnableTransition", true)
        addElement("isEnableFunction", true)
        addElement("isEnableFire", true)
        addElement("fireLottieUrl", true)
    }

    override fun deserialize(decoder: Decoder): InterstitialAdModel {
        val desc = InterstitialAdModelSerializer.descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        // Absent fields keep the model's default values
        var isEnable = false
        var csjAdId: String? = null
        var gdtAdId: String? = null
        var gdtFull = true
        var mainFirstInterval = 30000L
        var mainCycleInterval = 30000L
        var isEnableMain = false
        var isEnableTransition = false
        var isEnableFunction = false
        var isEnableFire = false
        var fireLottieUrl: String? = null
        var decoding = true
        // The loop ends only when decodeElementIndex returns -1. A repeated key overwrites the
        // earlier value, so the last occurrence wins.
        while (decoding) {
            val index: Int = input.decodeElementIndex(desc)
            when (index) {
                -1 -> decoding = false
                0 -> isEnable = input.decodeBooleanElement(desc, 0)
                // The current value is passed as the previous-value argument. For a String it is
                // simply replaced, and an explicit null in the input stores null.
                1 -> csjAdId = input.decodeNullableSerializableElement(desc, 1, String.serializer(), csjAdId)
                2 -> gdtAdId = input.decodeNullableSerializableElement(desc, 2, String.serializer(), gdtAdId)
                3 -> gdtFull = input.decodeBooleanElement(desc, 3)
                4 -> mainFirstInterval = input.decodeLongElement(desc, 4)
                5 -> mainCycleInterval = input.decodeLongElement(desc, 5)
                6 -> isEnableMain = input.decodeBooleanElement(desc, 6)
                7 -> isEnableTransition = input.decodeBooleanElement(desc, 7)
                8 -> isEnableFunction = input.decodeBooleanElement(desc, 8)
                9 -> isEnableFire = input.decodeBooleanElement(desc, 9)
                10 -> fireLottieUrl = input.decodeNullableSerializableElement(desc, 10, String.serializer(), fireLottieUrl)
                else -> throw UnknownFieldException(index)
            }
        }

        // Closes the structure opened by beginStructure once every element has been read.
        input.endStructure(desc)
        // Arguments go by position, so their order must equal the declaration order of
        // InterstitialAdModel's constructor, not just the descriptor order.
        return InterstitialAdModel(isEnable, csjAdId, gdtAdId, gdtFull, mainFirstInterval, mainCycleInterval, isEnableMain, isEnableTransition, isEnableFunction, isEnableFire, fireLottieUrl)
    }

    /**
     * The model has no type parameters, so there is nothing to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Returns one serializer per element in descriptor order. The three String fields are wrapped
     * with nullable because they accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val csjAdIdSerializer: KSerializer<String?> = String.serializer().nullable
        val gdtAdIdSerializer: KSerializer<String?> = String.serializer().nullable
        val fireLottieUrlSerializer: KSerializer<String?> = String.serializer().nullable
        return arrayOf(
            Boolean.serializer(),
            csjAdIdSerializer,
            gdtAdIdSerializer,
            Boolean.serializer(),
            Long.serializer(),
            Long.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            fireLottieUrlSerializer,
        )
    }

    /**
     * Each element is written when shouldEncodeElementDefault returns true for it or its value
     * differs from the default. For example, with defaults off, a model whose only change is
     * mainFirstInterval = 5000 encodes just that one element.
     */
    override fun serialize(encoder: Encoder, value: InterstitialAdModel) {
        val desc = InterstitialAdModelSerializer.descriptor
        val output = encoder.beginStructure(desc)
        if (output.shouldEncodeElementDefault(desc, 0) || value.isEnable) {
            output.encodeBooleanElement(desc, 0, value.isEnable)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.csjAdId != null) {
            output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.csjAdId)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.gdtAdId != null) {
            output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.gdtAdId)
        }
        // gdtFull defaults to true, so the test is inverted: it is written when false.
        if (output.shouldEncodeElementDefault(desc, 3) || !value.gdtFull) {
            output.encodeBooleanElement(desc, 3, value.gdtFull)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.mainFirstInterval != 30000L) {
            output.encodeLongElement(desc, 4, value.mainFirstInterval)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.mainCycleInterval != 30000L) {
            output.encodeLongElement(desc, 5, value.mainCycleInterval)
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.isEnableMain) {
            output.encodeBooleanElement(desc, 6, value.isEnableMain)
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.isEnableTransition) {
            output.encodeBooleanElement(desc, 7, value.isEnableTransition)
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.isEnableFunction) {
            output.encodeBooleanElement(desc, 8, value.isEnableFunction)
        }
        if (output.shouldEncodeElementDefault(desc, 9) || value.isEnableFire) {
            output.encodeBooleanElement(desc, 9, value.isEnableFire)
        }
        // The last element uses an early return instead of an if block. Both paths call
        // endStructure exactly once.
        if (!output.shouldEncodeElementDefault(desc, 10) && value.fireLottieUrl == null) {
            output.endStructure(desc)

            return
        }
        output.encodeNullableSerializableElement(desc, 10, String.serializer(), value.fireLottieUrl)
        output.endStructure(desc)
    }
}
