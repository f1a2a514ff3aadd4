/*
 * Robolectric tests of MainActivity's browser features: typed navigation and the tab strip, the
 * site-info dialog, sharing, the whitelist toggle, saving an image on long press, the cookie
 * setting on resume, and the search widget. CertifiedWebView is installed through @Config so each
 * WebView reports a certificate the test controls. loadTyped types into the search box and fires
 * the Go action, and the tests use it to navigate the current tab.
 */
package com.selnera.smartcookie

import android.app.DownloadManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.http.SslCertificate
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.adblock.WhitelistMode
import com.selnera.smartcookie.browser.activity.BrowserActivity
import com.selnera.smartcookie.view.SearchView
import com.selnera.smartcookie.widget.SearchWidget
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowWebView
import java.util.Date

/** A WebView that has the certificate of the test's https page. */
@Implements(WebView::class)
class CertifiedWebView : ShadowWebView() {
    /**
     * Replaces getCertificate for every WebView in this test class and returns whatever the
     * companion holds.
     */
    @Implementation
    fun getCertificate(): SslCertificate? = certificate

    companion object {
        /**
         * The value is static and shared across instances and tests, so a test that sets it must
         * reset it to null, as the finally block does.
         */
        var certificate: SslCertificate? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CertifiedWebView::class])
class MainActivityTest {

    /**
     * Built when the instance is constructed, and JUnit creates a new instance per test, so each
     * test gets its own resumed activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    /**
     * Returns the current tab's WebView after the action, so callers can read the loaded URL from
     * it.
     */
    private fun loadTyped(text: String): WebView {
        val search = activity.findViewById<SearchView>(R.id.search)!!
        search.setText(text)
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        return activity.tabsManager.currentTab!!.webView!!
    }

    /**
     * Reads the title view of the newest AlertDialog by the appcompat alert-title id.
     */
    private fun latestDialogTitle() =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text

    @Test
    fun typedAddressLoadsInCurrentTabAndTabStripAddsAndSwitchesTabs() {
        assertEquals("https://example.com/a", shadowOf(loadTyped("https://example.com/a")).lastLoadedUrl)
        // A bare host gains the http scheme and a trailing slash, and both loads reuse the one
        // tab, so the count stays 1.
        assertEquals("http://example.org/", shadowOf(loadTyped("example.org")).lastLoadedUrl)
        assertEquals("1", activity.findViewById<TextView>(R.id.tab_count_view)!!.text)
        val first = activity.tabsManager.currentTab!!

        activity.findViewById<View>(R.id.new_tab_button)!!.performClick()
        assertEquals("2", activity.findViewById<TextView>(R.id.tab_count_view)!!.text)
        assertEquals(2, activity.tabsManager.tabList.size)
        val frame = activity.findViewById<android.view.ViewGroup>(R.id.content_frame)!!
        // The content frame's first child is the current tab's WebView.
        assertSame(activity.tabsManager.tabList[1].webView, frame.getChildAt(0))

        val strip = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.tabs_list)!!
        // The RecyclerView needs a measure and layout pass before any view holder exists to click.
        strip.measure(0, 0)
        strip.layout(0, 0, 1000, 200)
        // Clicking item 0 switches back to the first tab, and its WebView replaces the second one
        // in the frame.
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertSame(first, activity.tabsManager.currentTab)
        assertSame(first.webView, frame.getChildAt(0))
    }

    @Test
    fun siteInfoShowsCertificateOnHttpsAndWarnsOnPlainPage() {
        loadTyped("http://example.com/")
        activity.findViewById<View>(R.id.search_ssl_status)!!.performClick()
        // On a plain http page, the status click opens a dialog titled with the not-secure string.
        assertEquals(activity.getString(R.string.site_not_secure), latestDialogTitle())

        // The dialog title is expected to show the subject CN, the issued-to field the subject O,
        // and the issued-by field the issuer CN.
        CertifiedWebView.certificate = SslCertificate("CN=example.com, O=Example Org", "CN=Test CA", Date(0), Date())
        try {
            loadTyped("https://example.com/")
            activity.findViewById<View>(R.id.search_ssl_status)!!.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("example.com", latestDialogTitle())
            assertEquals("Example Org", dialog.findViewById<TextView>(R.id.ssl_layout_issue_to)!!.text)
            assertEquals("Test CA", dialog.findViewById<TextView>(R.id.ssl_layout_issue_by)!!.text)
        } finally {
            CertifiedWebView.certificate = null
        }
    }

    @Test
    fun shareStartsChooserWithoutTheBrowser() {
        loadTyped("https://example.com/page")
        // showMenu returns the popup, and its share item is clicked directly.
        activity.showMenu().contentView.findViewById<View>(R.id.action_share)!!.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The share intent is wrapped in a chooser, with the page URL as EXTRA_TEXT and
        // BrowserActivity listed in EXTRA_EXCLUDE_COMPONENTS.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://example.com/page", shared.getStringExtra(Intent.EXTRA_TEXT))
        @Suppress("DEPRECATION")
        assertArrayEquals(
            arrayOf(ComponentName(activity, BrowserActivity::class.java)),
            chooser.getParcelableArrayExtra(Intent.EXTRA_EXCLUDE_COMPONENTS)
        )
    }

    @Test
    fun whitelistToggleAddsThenRemovesCurrentHost() {
        val preferences = activity.userPreferences
        // In whitelist mode, hostNames is a list separated by a comma and a space.
        preferences.whitelistMode = WhitelistMode.WHITELIST
        preferences.hostNames = "ads.example"
        loadTyped("https://news.example.com/today")
        // The first toggle appends the current host, and the second removes it.
        activity.menuItemClicked(R.id.siteBlock)
        assertEquals("ads.example, news.example.com", preferences.hostNames)
        activity.menuItemClicked(R.id.siteBlock)
        assertEquals("ads.example", preferences.hostNames)
        // First in the list, and part of another listed host.
        preferences.hostNames = "news.example.com, mynews.example.com"
        // Removal matches whole entries only, so the exact host goes even when it is first in the
        // list and part of another entry.
        activity.menuItemClicked(R.id.siteBlock)
        assertEquals("mynews.example.com", preferences.hostNames)
    }

    @Test
    fun longPressOnImageSavesItWithGuessedMimeType() {
        // Clears requests left by earlier tests so the count below starts at zero.
        ShadowDownloadManager.reset()
        val webView = loadTyped("https://example.com/")
        shadowOf(webView).setHitTestResult(
            ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://example.com/img/cat.JPG")
        )
        // onLongClick returns true when it handles the press, here by opening the save dialog.
        assertTrue(activity.onLongClick(webView))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the tasks posted by the confirm click before the request count is read.
        shadowOf(Looper.getMainLooper()).idle()
        val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, manager.requestCount)
        // The MIME type is guessed from the .JPG extension even though it is upper case.
        assertEquals("image/jpeg", shadowOf(manager.getRequest(0)).mimeType)
    }

    @Test
    fun cookieSettingAppliesOnResume() {
        activity.userPreferences.cookiesEnabled = false
        // Pausing and resuming makes the activity apply the cookie preference to the global
        // CookieManager.
        controller.pause().resume()
        assertFalse(CookieManager.getInstance().acceptCookie())
        activity.userPreferences.cookiesEnabled = true
        controller.pause().resume()
        assertTrue(CookieManager.getInstance().acceptCookie())
    }

    @Test
    fun widgetTapOpensMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(app)
        // Creates a widget from SearchWidget with its layout and returns the widget's id.
        val id = shadowOf(manager).createWidget(SearchWidget::class.java, R.layout.search_widget)
        val view = shadowOf(manager).getViewFor(id)
        // Tapping the container fires its click intent, and idling the looper lets the activity
        // start before the started intent is read.
        view.findViewById<View>(R.id.search_container)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
    }
}
