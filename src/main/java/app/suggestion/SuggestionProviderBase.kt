/*
 * Shared request pipeline for network suggestion providers. Once the client Single emits, the raw
 * query is URL-encoded, built into a URL by the subclass's buildUrl, sent through the request
 * factory, and the body is handed to parseResponse. The work sits inside fromCallable, so nothing
 * runs until the returned Single is subscribed. The blocking execute() then runs on the
 * subscribing thread.
 */
package app.suggestion

import app.logging.SuggestionLogger
import app.model.Suggestion
import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONException
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

abstract class SuggestionProviderBase(
        okHttpClient: Single<OkHttpClient>,
        requestFactory: RequestFactory,
        locale: Locale,
        logger: SuggestionLogger
    ) : SuggestionSource {

    protected val httpClient = okHttpClient
    protected val requestFactory: RequestFactory = requestFactory
    protected val logger: SuggestionLogger = logger
    /**
     * An empty locale language falls back to "en". For example, Locale("", "US") gives "en".
     */
    protected val language = locale.language.takeIf { it.length > 0 } ?: "en"

    override fun fetchSuggestions(rawQuery: String): Single<List<Suggestion>> {
        return httpClient
            .flatMap { client ->
                Single.fromCallable {
                    val query: String = try {
                        // URLEncoder uses form encoding, so "new york" becomes "new+york".
                        URLEncoder.encode(rawQuery, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        rawQuery
                    }
                    val request = requestFactory.createSuggestionsRequest(buildUrl(query, language))
                    // The body is closed by use after parsing, and a null body gives an empty
                    // list. Exceptions from execute or parseResponse surface as errors of the
                    // Single.
                    client.newCall(request).execute().body?.use(::parseResponse) ?: emptyList()
                }
            }
    }

    protected abstract fun buildUrl(query: String, language: String): HttpUrl

    @Throws(IOException::class, JSONException::class, XmlPullParserException::class)
    protected abstract fun parseResponse(body: ResponseBody): List<Suggestion>
}
