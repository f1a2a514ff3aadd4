/*
 * Wraps a kotlinx.serialization Json and exposes its settings as a JsonSettings value and its
 * serializers module. Each read of configuration builds a fresh snapshot. JsonFormatImpl takes
 * such a snapshot and a module and builds the Json back.
 */
package jsonformat

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * A kotlinx.serialization [Json] format with its settings. The served kotlinx.serialization has
 * neither case-insensitive enums nor trailing commas, so both read as off.
 */
open class JsonFormat(val json: Json) {
    /**
     * Fields such as explicitNulls and namingStrategy are experimental API, hence the opt-in.
     */
    @OptIn(ExperimentalSerializationApi::class)
    val configuration: JsonSettings
        get() = json.configuration.let {
            // Arguments follow the JsonSettings constructor order. The last three are constants
            // here, not read from the Json.
            JsonSettings(
                it.encodeDefaults, it.ignoreUnknownKeys, it.isLenient, it.allowStructuredMapKeys,
                it.prettyPrint, it.explicitNulls, it.prettyPrintIndent, it.coerceInputValues,
                it.useArrayPolymorphism, it.classDiscriminator, it.allowSpecialFloatingPointValues,
                it.useAlternativeNames, it.namingStrategy, false, false, DiscriminatorMode.POLYMORPHIC
            )
        }

    val module: SerializersModule
        get() = json.serializersModule

    companion object {
        /**
         * One shared wrapper around the library's default Json.
         */
        val Default = JsonFormat(Json.Default)
    }
}
