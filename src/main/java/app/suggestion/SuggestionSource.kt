/*
 * SuggestionsAdapter blocks on this Single and shows an empty list on error.
 */
package app.suggestion

import app.model.Suggestion
import io.reactivex.Single

/**
 * Gives the search suggestions for what the user has typed.
 */
interface SuggestionSource {
    fun fetchSuggestions(rawQuery: String): Single<List<Suggestion>>
}
