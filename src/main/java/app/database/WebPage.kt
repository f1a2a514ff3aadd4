package app.database

/**
 * A page the browser can open: a history entry, a bookmark or a search suggestion.
 */
open class WebPage(val url: String, val title: String)

/**
 * A search suggestion; picking it puts its [title] in the search box.
 */
class SearchSuggestion(url: String, title: String) : WebPage(url, title)
