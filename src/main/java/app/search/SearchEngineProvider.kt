/*
 * Exposes one call that returns a SearchEngine and holds no state itself.
 */
package app.search

/**
 * Gives the search engine that the settings select.
 */
interface SearchEngineProvider {
    fun provideSearchEngine(): SearchEngine
}
