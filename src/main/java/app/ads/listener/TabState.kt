/*
 * Holds the mutable page state of one tab, written by BrowserTab's WebViewClient.
 */
package app.ads.listener

/**
 * What a tab knows about the page it shows.
 */
class TabState {
    /**
     * NONE until the first page starts.
     */
    var sslState: SslState = SslState.NONE
}

/**
 * The connection security of a page: NONE for plain http, VALID for https, INVALID after an SSL error.
 */
enum class SslState { NONE, VALID, INVALID }
