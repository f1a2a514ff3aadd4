package app.model

/**
 * A search suggestion: the [app.database.SearchSuggestion] that the suggestion list shows.
 */
typealias Suggestion = app.database.SearchSuggestion
