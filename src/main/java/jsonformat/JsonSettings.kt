package jsonformat

import kotlinx.serialization.json.JsonNamingStrategy

/**
 * The settings of a [JsonFormat], in the order of kotlinx.serialization's JsonConfiguration.
 */
class JsonSettings(
    val encodeDefaults: Boolean,
    val ignoreUnknownKeys: Boolean,
    val isLenient: Boolean,
    val allowStructuredMapKeys: Boolean,
    val prettyPrint: Boolean,
    val explicitNulls: Boolean,
    val prettyPrintIndent: String,
    val coerceInputValues: Boolean,
    val useArrayPolymorphism: Boolean,
    val classDiscriminator: String,
    val allowSpecialFloatingPointValues: Boolean,
    val useAlternativeNames: Boolean,
    val namingStrategy: JsonNamingStrategy?,
    val decodeEnumsCaseInsensitive: Boolean,
    val allowTrailingComma: Boolean,
    val classDiscriminatorMode: DiscriminatorMode
)
