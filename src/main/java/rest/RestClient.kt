/*
 * Builds one Retrofit instance when the object is constructed, from an OkHttp client, a base URL
 * and the factory lists.
 */
package rest

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.Executor

/**
 * A Retrofit client on [client] for the API at [baseUrl], with the given factories in order.
 */
class RestClient(
    val client: OkHttpClient,
    val baseUrl: HttpUrl,
    val converterFactories: List<Any>,
    val callAdapterFactories: List<Any>,
    val callbackExecutor: Executor?
) {
    val retrofit: Retrofit = Retrofit.Builder().run {
        client(client)
        baseUrl(baseUrl)
        // Factories are added in list order, and Retrofit tries them in that order. An element of
        // another type fails its cast during construction.
        converterFactories.forEach { addConverterFactory(it as Converter.Factory) }
        callAdapterFactories.forEach { addCallAdapterFactory(it as CallAdapter.Factory) }
        // A null executor leaves Retrofit's own platform default in place.
        callbackExecutor?.let { callbackExecutor(it) }
        build()
    }
}
