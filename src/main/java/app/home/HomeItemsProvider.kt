/*
 * HomePageLoader embeds the single emitted string as base64 JPEG data.
 */
package app.home

import io.reactivex.Single

/**
 * Gives what the start page shows.
 */
interface HomeItemsProvider {
    fun loadHomeItems(): Single<String>
}
