/*
 * Defers a remote search into a suspend lambda. When invoked, it passes query, language, region,
 * page, count, safe-search and engine positionally to api.remoteSearch.
 */
package app.suggestion.async

import app.search.SearchController
import app.suggestion.model.SearchRequest

fun SearchController.remoteSearch(request: SearchRequest): suspend () -> Any? = {
    api.remoteSearch(
        request.query,
        request.language,
        request.region,
        request.page,
        request.count,
        request.safeSearch,
        request.engine
    )
}
