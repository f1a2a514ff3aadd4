/*
 * An OkHttp interceptor that stamps the app's identification headers on requests to one API base
 * URL and leaves every other request untouched.
 */
package modules

import okhttp3.Interceptor
import okhttp3.Response
import remote.AppHeaders

/**
 * Adds the app's headers to every request for the API at [baseUrl]; other requests pass as they
 * are.
 */
class HeaderInterceptor(val baseUrl: String, val appHeaders: AppHeaders) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // This is a prefix test on the full URL text, so the scheme, host and start of the path
        // must all match baseUrl.
        if (!request.url.toString().startsWith(baseUrl)) {
            return chain.proceed(request)
        }
        val builder = request.newBuilder()
        for ((name, value) in appHeaders.values()) {
            // header() replaces any header of the same name already on the request.
            builder.header(name, value)
        }
        return chain.proceed(builder.build())
    }
}
