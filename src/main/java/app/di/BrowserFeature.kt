package app.di

/**
 * Features of the browser that not every Android version supports.
 */
enum class BrowserFeature {
    /**
     * Incognito tabs with their own WebView data, cookies included.
     */
    FULL_INCOGNITO
}
