/*
 * GET is the builder's default, so every suggestion request is a plain GET of httpUrl. Each one
 * asks for UTF-8 text and carries the single CacheControl given at construction.
 */
package appmodule

import app.suggestion.RequestFactory
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Builds suggestion requests that may be answered from the cache under [cacheControl].
 */
class SuggestionRequestFactory(val cacheControl: CacheControl) : RequestFactory {
    override fun createSuggestionsRequest(httpUrl: HttpUrl): Request =
        Request.Builder().url(httpUrl)
            .header("Accept-Charset", "utf-8")
            .cacheControl(cacheControl)
            .build()
}
