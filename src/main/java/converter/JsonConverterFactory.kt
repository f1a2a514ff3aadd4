/*
 * Adapts a kotlinx.serialization Json instance from FormatSerializer into a Retrofit converter
 * factory. Both conversion directions are passed unchanged to one delegate built for contentType.
 * Request bodies are written with that media type.
 */
package converter

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import serialization.FormatSerializer
import java.lang.reflect.Type

/**
 * Converts request and response bodies of [contentType] with the serializer's JSON format,
 * through Retrofit's kotlinx.serialization converter.
 */
class JsonConverterFactory(val contentType: MediaType, val serializer: FormatSerializer) : Converter.Factory() {
    /**
     * Built once from the serializer's Json and reused for every call.
     */
    private val delegate = serializer.format.json.asConverterFactory(contentType)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = delegate.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? = delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
