/*
 * Fetches search suggestions from Baidu's sugrec endpoint. The base class encodes the query and
 * runs the HTTP call. This class supplies the URL and turns the JSON reply into labelled
 * suggestions.
 */
package app.suggestion

import android.app.Application
import app.extensions.preferredLocale
import app.logging.SuggestionLogger
import app.model.Suggestion
import com.selnera.smartcookie.R
import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject

class BaiduSuggestionProvider(
    okHttpClient: Single<OkHttpClient>,
    requestFactory: RequestFactory,
    application: Application,
    logger: SuggestionLogger
) : SuggestionProviderBase(
    okHttpClient = okHttpClient,
    requestFactory = requestFactory,
    locale = application.preferredLocale,
    logger = logger
) {

    /**
     * The label is read once at construction and used as the prefix of each suggestion's display
     * text.
     */
    private val suggestionLabel = application.getString(R.string.suggestion)

    override fun buildUrl(query: String, language: String): HttpUrl {
        // The query arrives already percent-encoded from fetchSuggestions, so it is added as an
        // encoded parameter and is not encoded a second time.
        return HttpUrl.Builder().scheme("https").host("www.baidu.com").encodedPath("/sugrec")
            .addEncodedQueryParameter("prod", "pc")
            .addEncodedQueryParameter("wd", query)
            .build()
    }

    override fun parseResponse(body: ResponseBody): List<Suggestion> {
        val jsonResults = JSONObject(body.string())
        // A missing or JSON-null "g" gives an empty list instead of letting getJSONArray throw.
        if (!jsonResults.has("g") || jsonResults.isNull("g")) {
            return emptyList()
        }

        // Each entry of "g" carries the suggested phrase under "q"
        val array = jsonResults.getJSONArray("g")
        // For example, {"g":[{"q":"cat"}]} yields Suggestion("<label> \"cat\"", "cat"). A
        // non-object entry or a missing "q" throws.
        return (0 until array.length())
            .map { array[it] as JSONObject }
            .map { it.getString("q") }
            .map { Suggestion("$suggestionLabel \"$it\"", it) }
    }
}
