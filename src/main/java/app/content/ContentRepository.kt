/*
 * Chooses the search engine and its suggestion client from the user's settings. The constructor
 * takes untyped arguments and casts them to their real types. The engine is looked up from the
 * search choice each time, and suggestionSource builds a client for that engine.
 */
package app.content

import android.app.Application
import app.logging.SuggestionLogger
import app.search.SearchEngine
import app.search.SearchEngineProvider
import app.search.SearchEngineType
import app.suggestion.BaiduSuggestionProvider
import app.suggestion.EmptySuggestionProvider
import app.suggestion.RequestFactory
import app.suggestion.SuggestionSource
import app.util.AppUtils
import io.reactivex.Single
import okhttp3.OkHttpClient
import preference.BrowserPreferences

/**
 * The search engine and the suggestion clients that the settings select.
 */
@Suppress("UNCHECKED_CAST")
class ContentRepository(
    preferences: Any,
    okHttpClient: Any,
    requestFactory: Any,
    val application: Application,
    logger: Any
) : SearchEngineProvider {
    /**
     * A wrong argument type fails here, at construction. The Single cast checks only Single, not
     * its element type.
     */
    val userPreferences = preferences as BrowserPreferences
    val okHttpClient = okHttpClient as Single<OkHttpClient>
    val requestFactory = requestFactory as RequestFactory
    val logger = logger as SuggestionLogger

    /**
     * The setting is read on every call, so a changed search choice applies to the next lookup.
     */
    override fun provideSearchEngine(): SearchEngine =
        SearchEngine.of(AppUtils.searchEngineForIndex(userPreferences.searchChoice))

    /**
     * The suggestion client of the selected search engine: Baidu's, or none for the others.
     */
    fun suggestionSource(): SuggestionSource = when (provideSearchEngine().type) {
        // A new provider is built on every call.
        SearchEngineType.BAIDU -> BaiduSuggestionProvider(okHttpClient, requestFactory, application, logger)
        else -> EmptySuggestionProvider()
    }
}
