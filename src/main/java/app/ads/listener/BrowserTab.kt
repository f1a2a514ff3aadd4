/*
 * Wraps one WebView per tab and tracks the tab's page security. A WebViewClient installed at
 * construction updates the shared TabState as pages start or hit SSL errors, and the tab forwards
 * long presses to the hosting activity when it is a listener. A non-empty initial url is loaded at
 * once.
 */
package app.ads.listener

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * One browser tab: its [webView], the page it shows and that page's security [state].
 */
class BrowserTab(activity: Activity, url: String) {

    /**
     * The type is nullable even though the view is always created here, so every use goes through
     * ?. calls.
     */
    val webView: WebView? = WebView(activity)

    val state = TabState()

    /**
     * The page the tab shows, "" before anything has loaded.
     */
    val url: String
        get() = webView?.url ?: ""

    init {
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Each page start resets the state: an https page counts as VALID until an SSL
                // error occurs, and any other scheme counts as NONE.
                state.sslState = if (url.startsWith("https://")) SslState.VALID else SslState.NONE
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Cancelling refuses the page with the bad certificate. The state stays INVALID
                // until the next page starts.
                state.sslState = SslState.INVALID
                handler.cancel()
            }
        }
        // A long press (to save an image) goes to the browser screen
        webView?.setOnLongClickListener(activity as? android.view.View.OnLongClickListener)
        // An empty url leaves a blank WebView, and the url getter then returns "".
        if (url.isNotEmpty()) {
            loadUrl(url)
        }
    }

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    fun refresh() {
        webView?.reload()
    }
}
