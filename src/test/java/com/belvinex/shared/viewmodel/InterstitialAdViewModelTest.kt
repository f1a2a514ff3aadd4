/*
 * Tests InterstitialAdViewModel's main-page ad cycle against the test server, with the two SDKs'
 * static fill flags deciding which platform delivers an ad. startMainCycle sets the platform order
 * to csj then gdt and calls showAd with a first interval of 1000 ms and a cycle of 60000 ms. The
 * tests then read the event and eCPM reports the server received. tearDown resets both fill flags
 * so one test's fill cannot carry over into the next.
 */
package com.belvinex.shared.viewmodel

import ads.model.InterstitialAdModel
import ads.model.ProfileData
import android.app.Activity
import android.os.Looper
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.comm.managers.GDTAdSdk
import event.AdPlatform
import event.AdEvent
import event.AdType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import remote.ApiStandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InterstitialAdViewModelTest {
    private val server = ApiStandInServer()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val interstitial = InterstitialAdModel(
        isEnable = true, csjAdId = "csj-1", gdtAdId = "gdt-1", mainFirstInterval = 1000, mainCycleInterval = 60_000, isEnableMain = true
    )

    @After
    fun tearDown() {
        server.close()
        TTAdSdk.fill = false
        GDTAdSdk.fill = false
    }

    private fun startMainCycle(): InterstitialAdViewModel = interstitialModel(server).apply {
        adPlatforms = listOf("csj", "gdt")
        showAd(activity, ProfileData(enabled = true, interstitial = interstitial))
    }

    /** Reports arrive in any order. */
    private fun events(platform: String) = server.reports.filter { it.platform == platform }.map { it.event }

    @Test
    fun csjAdShowsAndItsCloseIsReportedAndSchedulesTheNextAd() {
        TTAdSdk.fill = true
        val model = startMainCycle()
        // The show event and the eCPM report arrive through separate calls, so the test waits for
        // both.
        await { "show" in events("csj") && server.ecpmReports.isNotEmpty() }
        assertTrue(model.adShowing)
        assertEquals("pangle", server.ecpmReports.single().sdkName)

        model.csjAd!!.close()
        await { "close" in events("csj") }
        // The close report is the latest one, and its fields must match the config's csj ad id and
        // the model's request id.
        val close = server.reports.last()
        assertEquals(listOf("INTERSTITIAL", "csj-1", model.adRequestId), listOf(close.adType, close.adId, close.requestId))
        assertFalse(model.adShowing)

        // After the close, 59000 ms of looper time is still short of the 60000 ms cycle, so only
        // one success exists. One more second reaches the cycle, and a second load succeeds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59_000))
        assertEquals(1, events("csj").count { it == "success" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        await { events("csj").count { it == "success" } == 2 }
    }

    @Test
    fun withoutCsjFillTheGdtAdRuns() {
        GDTAdSdk.fill = true
        val model = startMainCycle()
        await { server.reports.size == 3 && server.ecpmReports.isNotEmpty() }
        // csj has no fill, so it reports a fail and the next platform in the list runs.
        assertEquals(listOf("fail"), events("csj"))
        // The events are sorted because reports can arrive in any order.
        assertEquals(listOf("show", "success"), events("gdt").sorted())
        // The eCPM report carries the platform name, the config's gdt slot id and the ecpm as a
        // string.
        assertEquals(listOf("gdt", "gdt-1", "800"), server.ecpmReports.single().let { listOf(it.sdkName, it.slotId, it.ecpm) })

        model.gdtAd!!.close()
        await { "close" in events("gdt") }
    }

    @Test
    fun aReportTheServerRejectsIsLoggedAsFailed() {
        val model = interstitialModel(server)
        // adId is null, so the report is refused. The failure shows up only as a TAds log line,
        // and the server records nothing.
        model.reportAdEvent(AdType.INTERSTITIAL, AdEvent.CLICK, 0, null, null, "req-1", AdPlatform.GDT)
        await { ShadowLog.getLogsForTag("TAds").any { it.msg == "ad report CLICK fail: adId missing" } }
        assertTrue(server.reports.isEmpty())
    }
}
