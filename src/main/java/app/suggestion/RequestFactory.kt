/*
 * Turns a suggestion URL into an OkHttp Request and leaves executing it to the caller.
 */
package app.suggestion

import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Builds the HTTP request of a suggestion query.
 */
interface RequestFactory {
    fun createSuggestionsRequest(httpUrl: HttpUrl): Request
}
