/*
 * Answers one yes-or-no question per url string and holds no other state.
 */
package app.hosts

/**
 * Tells whether a url may be loaded.
 */
interface UrlFilter {
    fun isAllowed(url: String): Boolean
}
