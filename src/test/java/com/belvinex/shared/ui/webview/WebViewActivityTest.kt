/*
 * Drives WebViewActivity under Robolectric. The test starts it with a "url" extra and checks that
 * the WebView loads that address. It feeds progress values through the WebView's chrome client and
 * checks the progress bar. It then checks that back moves through the page history first and
 * finishes the activity only when there is no history left.
 */
package com.belvinex.shared.ui.webview

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * The address travels in the "url" extra, and setup() runs the activity up to resumed.
     */
    private fun start(url: String) = Robolectric.buildActivity(
        WebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
    ).setup()

    @Test
    fun loadsUrlFollowsProgressAndGoesBackBeforeClosing() {
        val controller = start("https://example.com/")
        val activity = controller.get()
        val webView = activity.binding.webView
        assertEquals("https://example.com/", shadowOf(webView).lastLoadedUrl)

        val chrome = shadowOf(webView).webChromeClient
        // Below 100 the bar is shown with the value; at 100 it is hidden.
        chrome.onProgressChanged(webView, 40)
        assertEquals(View.VISIBLE, activity.binding.progressBar.visibility)
        assertEquals(40, activity.binding.progressBar.progress)
        chrome.onProgressChanged(webView, 100)
        assertEquals(View.GONE, activity.binding.progressBar.visibility)

        // The shadow's canGoBack flag picks the branch: true makes the WebView go back and keeps
        // the activity open, false finishes the activity.
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(webView).setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
