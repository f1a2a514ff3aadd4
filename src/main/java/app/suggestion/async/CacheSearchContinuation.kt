/*
 * Packages api.cacheSearch(key) as a suspend lambda. The lookup runs only when the lambda is
 * invoked.
 */
package app.suggestion.async

import app.search.SearchController
import app.suggestion.cache.CacheKey

fun SearchController.cacheSearch(key: CacheKey): suspend () -> Any? = {
    api.cacheSearch(key)
}
