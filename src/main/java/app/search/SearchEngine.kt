/*
 * Pairs each SearchEngineType with the string resource of its display name; of is the single place
 * that mapping is written.
 */
package app.search

import androidx.annotation.StringRes
import com.selnera.smartcookie.R

/**
 * A search engine and the string resource of its name.
 */
class SearchEngine(val type: SearchEngineType, @StringRes val title: Int) {
    /**
     * The string resource of the engine's name.
     */
    @StringRes
    fun extenstionName(): Int = title

    companion object {
        /**
         * The when has no else, so adding a SearchEngineType stops compilation until it is given a
         * title here.
         */
        fun of(type: SearchEngineType) = SearchEngine(
            type,
            when (type) {
                SearchEngineType.BAIDU -> R.string.search_engine_baidu
                SearchEngineType.GOOGLE -> R.string.search_engine_google
                SearchEngineType.DUCK -> R.string.search_engine_duck
                SearchEngineType.COOKIE -> R.string.search_engine_cookie
                SearchEngineType.NONE -> R.string.search_engine_none
            }
        )
    }
}
