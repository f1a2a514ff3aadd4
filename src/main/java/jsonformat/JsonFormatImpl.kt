/*
 * Builds a Json by copying each JsonSettings field into the kotlinx.serialization builder and
 * attaching the given serializers module. The fields decodeEnumsCaseInsensitive,
 * allowTrailingComma and classDiscriminatorMode are not read here. A snapshot taken from
 * JsonFormat.configuration can therefore be passed straight in.
 */
package jsonformat

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * A [JsonFormat] built by kotlinx.serialization from [settings] and [module].
 */
@OptIn(ExperimentalSerializationApi::class)
class JsonFormatImpl(settings: JsonSettings, module: SerializersModule) : JsonFormat(Json {
    encodeDefaults = settings.encodeDefaults
    ignoreUnknownKeys = settings.ignoreUnknownKeys
    isLenient = settings.isLenient
    allowStructuredMapKeys = settings.allowStructuredMapKeys
    prettyPrint = settings.prettyPrint
    explicitNulls = settings.explicitNulls
    /**
     * The indent is set only while prettyPrint is on, because kotlinx.serialization rejects a
     * custom indent when pretty printing is off.
     */
    if (settings.prettyPrint) {
        prettyPrintIndent = settings.prettyPrintIndent
    }
    coerceInputValues = settings.coerceInputValues
    useArrayPolymorphism = settings.useArrayPolymorphism
    classDiscriminator = settings.classDiscriminator
    allowSpecialFloatingPointValues = settings.allowSpecialFloatingPointValues
    useAlternativeNames = settings.useAlternativeNames
    namingStrategy = settings.namingStrategy
    serializersModule = module
})
