/*
 * When a page finishes loading, this callback copies the web view's title into the activity title.
 */
package app.webview

import android.webkit.WebView
import android.webkit.WebViewClient
import com.belvinex.shared.ui.webview.WebViewActivity

/**
 * Keeps links inside the web view and shows the loaded page's title in the toolbar.
 */
class WebViewClientImpl(private val activity: WebViewActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        // A null or empty title leaves the previous title in place.
        view.title?.takeIf { it.isNotEmpty() }?.let { activity.title = it }
    }
}
