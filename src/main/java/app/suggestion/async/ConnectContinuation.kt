/*
 * Defers api.connect() into a suspend lambda that connects only when invoked.
 */
package app.suggestion.async

import app.search.SearchController

fun SearchController.connect(): suspend () -> Any? = {
    api.connect()
}
