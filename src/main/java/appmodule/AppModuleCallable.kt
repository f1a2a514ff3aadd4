/*
 * One Callable produces either of two application-wide objects, chosen by kind, so the caller must
 * cast the Any result. Kind 0 gives a HashSet<String> of hosts and any other kind gives an
 * OkHttpClient.
 */
package appmodule

import android.app.Application
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Builds a value of AppModule off the main thread: kind 0 the host names listed in the asset
 * [HOSTS_ASSET], any other kind the OkHttp client of the suggestion queries, with a disk cache.
 */
class AppModuleCallable(val application: Application, val kind: Int) : Callable<Any> {
    override fun call(): Any = when (kind) {
        0 -> {
            val hosts = HashSet<String>()
            try {
                // Each line is trimmed, and blank lines and lines starting with # are dropped. The
                // set removes duplicates, so "  a.com ", "#x" and "a.com" yield {a.com}. useLines
                // closes the reader on every path.
                application.assets.open(HOSTS_ASSET).bufferedReader().useLines { lines ->
                    lines.map { it.trim() }.filterTo(hosts) { it.isNotEmpty() && !it.startsWith("#") }
                }
            } catch (e: IOException) {
                // No list is bundled: nothing is listed.
            }
            // If the asset is missing, the set is empty. If reading fails partway, the set keeps
            // the lines read before the error.
            hosts
        }
        else -> {
            val cacheDir = File(application.cacheDir, "suggestion_responses")
            // Responses are cached in a subdirectory of the app cache directory, up to
            // SUGGESTION_CACHE_SIZE = 1024 × 1024 bytes (1 MiB).
            val builder = OkHttpClient.Builder()
                .cache(Cache(cacheDir, SUGGESTION_CACHE_SIZE))
            // The system property [SUGGESTIONS_URL] sends the queries to another server, e.g. a
            // local stand-in: only scheme, host and port of each request change.
            System.getProperty(SUGGESTIONS_URL)?.toHttpUrl()?.let { server ->
                builder.addInterceptor { chain ->
                    val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
            }
            builder.build()
        }
    }

    companion object {
        const val HOSTS_ASSET = "hosts.txt"
        const val SUGGESTION_CACHE_SIZE = 1024L * 1024L
        const val SUGGESTIONS_URL = "smartcookie.suggestions.url"
    }
}
