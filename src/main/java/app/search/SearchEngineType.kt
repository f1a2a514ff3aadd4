/*
 * Each constant maps to exactly one title string in SearchEngine.of.
 */
package app.search

/**
 * The search engines that the search engine setting chooses from.
 */
enum class SearchEngineType {
    BAIDU,
    GOOGLE,
    DUCK,
    COOKIE,
    NONE
}
