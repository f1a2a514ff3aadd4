/*
 * Drives LauncherActivity under Robolectric through its first-start privacy sheet and its splash
 * ad. Each test starts with cleared preference storage and with the app's API URL pointed at
 * server, whose ad config the tests set and whose received reports they read. launch builds and
 * resumes a new activity, sheet waits until the privacy dialog shows, and opened reads which
 * activity was started next. The checked flows are: exit finishes, agree stores consent and moves
 * on to MainActivity, a policy link opens WebViewActivity, and a splash ends in MainActivity
 * whether or not an ad fills.
 */
package com.selnera.smartcookie.launcher

import ads.model.ProfileData
import ads.model.SplashAdModel
import android.app.Activity
import android.os.Looper
import android.text.Spannable
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.usecase.PreferenceUseCase
import com.belvinex.shared.ui.dialog.PrivacyPolicyBottomDialog
import com.belvinex.shared.ui.webview.WebViewActivity
import com.belvinex.shared.viewmodel.await
import com.belvinex.shared.viewmodel.edit
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selnera.smartcookie.BrowserApp
import com.selnera.smartcookie.MainActivity
import com.selnera.smartcookie.R
import com.umeng.commonsdk.UMConfigure
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import remote.ApiStandInServer
import storage.PreferenceStorage
import java.time.Duration

/** Native graphics, so that the sheet's text is measured and a tap finds its link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * closes.
     */
    private val server = ApiStandInServer()
    private val app get() = RuntimeEnvironment.getApplication() as BrowserApp
    /**
     * Fetched from the application component on each access, then cast so that edit can write to
     * it.
     */
    private val storage get() = app.applicationComponent.preferenceStorageProvider.get() as PreferenceStorage

    private var previousUrl: String? = null

    @Before
    fun setUp() {
        // setProperty returns the old value, which is kept so that tearDown can put it back.
        previousUrl = System.setProperty("smartcookie.api.url", server.url)
        // Clearing storage makes each launch a first start, with no consent stored.
        edit(storage) { it.clear() }
    }

    @After
    fun tearDown() {
        server.close()
        // Puts back the earlier URL, or removes the property if there was none.
        previousUrl?.let { System.setProperty("smartcookie.api.url", it) } ?: System.clearProperty("smartcookie.api.url")
        // fill is a static flag that aSplashWithoutAndWithAnAdEndsInTheBrowser sets to true, so it
        // is reset here for the tests that follow.
        TTAdSdk.fill = false
    }

    private fun launch(): LauncherActivity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

    private fun sheet(): PrivacyPolicyBottomDialog {
        // The sheet appears asynchronously, so this waits until the latest dialog is a
        // PrivacyPolicyBottomDialog that is showing.
        await { (ShadowDialog.getLatestDialog() as? PrivacyPolicyBottomDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as PrivacyPolicyBottomDialog
    }

    /**
     * Gives null when nothing was started; Robolectric removes the intent it returns, so each call
     * sees the next start.
     */
    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun firstStartShowsTheSheetAndExitFinishes() {
        val activity = launch()
        val sheet = sheet()
        assertEquals("Privacy policy", sheet.findViewById<TextView>(R.id.title)!!.text)
        // A single click on exit must both dismiss the sheet and finish the activity.
        sheet.findViewById<View>(R.id.exit)!!.performClick()
        assertFalse(sheet.isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreeStoresConsentReportsTheGrantAndTheNextStartShowsNoSheet() {
        val first = launch()
        sheet().findViewById<View>(R.id.ok)!!.performClick()
        // Agreeing also reports the grant through UMConfigure.
        assertEquals(true, UMConfigure.policyGranted)
        await { first.isFinishing }
        assertEquals(MainActivity::class.java.name, opened(first))

        val second = launch()
        await { second.isFinishing }
        // Only the first launch's sheet was ever shown; the stored consent skips it on the second
        // launch.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun aTappedPolicyLinkOpensInWebViewActivity() {
        val activity = launch()
        val content = sheet().findViewById<TextView>(R.id.content)!!
        // Padding as tall as the text: a tap that is not moved into the text misses the link.
        content.setPadding(0, content.height, 0, 0)
        // Lets the new padding take effect before the layout is measured.
        shadowOf(Looper.getMainLooper()).idle()
        val text = content.text as Spannable
        // The last URL span is the policy link, and the tap targets the character just after its
        // start.
        val span = text.getSpans(0, text.length, URLSpan::class.java).last()
        val offset = text.getSpanStart(span) + 1
        val line = content.layout.getLineForOffset(offset)
        // The x is that character's horizontal position; the y is totalPaddingTop plus one pixel
        // above the line's baseline, so the tap lands inside the text and not in the padding.
        val tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, content.layout.getPrimaryHorizontal(offset), content.totalPaddingTop + content.layout.getLineBaseline(line) - 1f, 0)
        // true means the movement method handled the tap as a link click.
        assertTrue(content.movementMethod.onTouchEvent(content, text, tap))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(activity.getString(R.string.about_privacy_policy_url), intent.getStringExtra("url"))
    }

    @Test
    fun aSplashWithoutAndWithAnAdEndsInTheBrowser() {
        // With consent stored, the launch skips the sheet and goes to the splash, which server's
        // config enables.
        edit(storage) { it[PreferenceUseCase.PRIVACY_AGREED] = true }
        server.config = ProfileData(
            enabled = true, csjAppId = "c-app", gdtAppId = "g-app",
            splash = SplashAdModel(true, "gdt", "fallback-1", "g-app", csjAdId = "splash-1")
        )
        val noAd = launch()
        // With fill false no ad loads: the activity finishes, and a report with event fail reaches
        // server.
        await { noAd.isFinishing && server.reports.any { it.event == "fail" } }
        assertEquals(MainActivity::class.java.name, opened(noAd))

        // From here the SDK fills the splash, which becomes the one child of ad_container.
        TTAdSdk.fill = true
        val withAd = launch()
        await { withAd.findViewById<FrameLayout>(R.id.ad_container)!!.childCount == 1 }
        assertFalse(withAd.isFinishing)
        // Advancing the main looper by the ad's full duration lets the splash run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CSJSplashAd.DURATION_MILLIS))
        // Four SPLASH reports in all: the fail from the first launch plus three from this one.
        await { withAd.isFinishing && server.reports.count { it.adType == "SPLASH" } == 4 }
        assertEquals(MainActivity::class.java.name, opened(withAd))
        // Dropping the first report leaves this launch's three; they are sorted because their
        // arrival order is not asserted.
        assertEquals(listOf("close", "show", "success"), server.reports.drop(1).map { it.event }.sorted())
    }
}
