/*
 * Suggestion source that never touches the network and answers every query with one shared,
 * already-completed empty list.
 */
package app.suggestion

import app.model.Suggestion
import io.reactivex.Single

class EmptySuggestionProvider : SuggestionSource {
    private val suggestions = Single.just<List<Suggestion>>(emptyList())

    override fun fetchSuggestions(rawQuery: String): Single<List<Suggestion>> = suggestions
}
