/*
 * Tests ad SDK start-up and the fire animation on MainActivity. Before each test, the
 * "smartcookie.api.url" property points the API at the test server and the app's preference
 * storage is cleared; afterwards the property is restored. One test checks the AdSdkState flags
 * and listener calls with a gdt app id that is present and then absent. The other serves a changed
 * Lottie file from a local HttpServer, drives the interstitial view model's config to hide, show
 * and reload the animation, and then clicks it.
 */
package com.selnera.smartcookie

import ads.model.InterstitialAdModel
import ads.model.ProfileData
import android.view.View
import app.ads.AdSdkState
import app.ads.AdStateListener
import com.belvinex.shared.viewmodel.await
import com.belvinex.shared.viewmodel.edit
import com.sun.net.httpserver.HttpServer
import event.AdPlatform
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
import remote.ApiStandInServer
import storage.PreferenceStorage
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class BrowsingAdsTest {
    private val server = ApiStandInServer()
    private val app get() = RuntimeEnvironment.getApplication() as BrowserApp

    /**
     * Holds the property value from before the test, or null when the property was unset.
     */
    private var previousUrl: String? = null

    @Before
    fun setUp() {
        previousUrl = System.setProperty("smartcookie.api.url", server.url)
        // Clearing every stored preference means each test starts with no saved state from an
        // earlier one.
        edit(app.applicationComponent.preferenceStorageProvider.get() as PreferenceStorage) { it.clear() }
    }

    @After
    fun tearDown() {
        server.close()
        previousUrl?.let { System.setProperty("smartcookie.api.url", it) } ?: System.clearProperty("smartcookie.api.url")
    }

    @Test
    fun gdtInitSuccessAndFailureSetTheSdkState() {
        val events = mutableListOf<String>()
        // Each callback is recorded as a string, so the checks below can search for it regardless
        // of order.
        val listener = object : AdStateListener {
            override fun onAdInitialized(platform: AdPlatform) { events += "init $platform" }
            override fun onAdFailed(platform: AdPlatform, code: Int, message: String) { events += "fail $platform $message" }
            override fun onAllInitCompleted() { events += "all" }
        }
        // With both app ids present, gdt init is expected to succeed.
        app.initAdSdk(ProfileData(csjAppId = "c-app", gdtAppId = "g-app"), listener)
        await { "all" in events }
        assertTrue(AdSdkState.gdtInitialized && AdSdkState.gdtSucceeded && "init GDT" in events)

        events.clear()
        // Without a gdt app id, the state still reads initialized but not succeeded, and the
        // failure message names the empty app id.
        app.initAdSdk(ProfileData(csjAppId = "c-app"), listener)
        await { "all" in events }
        assertTrue(AdSdkState.gdtInitialized && "fail GDT appId is empty" in events)
        assertFalse(AdSdkState.gdtSucceeded)
    }

    /** The fire animation, with a Lottie file served at /fire.json (200 wide; the bundled one is 100). */
    @Test
    fun theFireAnimationFollowsTheConfigAndItsClickRequestsAnInterstitial() {
        // Port 0 on loopback takes any free port, and a backlog of 0 uses the system default.
        val files = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Serves the bundled animation with its width changed from 100 to 200, so the loaded
            // composition's width shows which file it came from.
            createContext("/fire.json") { exchange ->
                val json = app.resources.openRawResource(R.raw.lottie_fire).readBytes().decodeToString()
                    .replace("\"w\":100", "\"w\":200").encodeToByteArray()
                // The length given is the byte count of the encoded body.
                exchange.sendResponseHeaders(200, json.size.toLong())
                exchange.responseBody.use { it.write(json) }
            }
            start()
        }
        val base = "http://${files.address.hostString}:${files.address.port}"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = activity.adAnimationView!!
        val model = activity.interstitialAdViewModel
        model.adPlatforms = listOf("csj", "gdt")
        fun fire(enabled: Boolean, url: String) = ProfileData(
            enabled = true, interstitial = InterstitialAdModel(isEnable = true, csjAdId = "csj-1", gdtAdId = "gdt-1", isEnableFire = enabled, fireLottieUrl = url)
        )

        // Setting the LiveData value directly works because the test runs on Robolectric's main
        // thread.
        model.configLiveData.value = fire(false, "$base/fire.json")
        assertEquals(View.GONE, view.visibility)

        model.configLiveData.value = fire(true, "$base/fire.json")
        assertEquals(View.VISIBLE, view.visibility)
        // A width of 200 means the served file was loaded.
        await { view.composition?.bounds?.width() == 200 }

        model.configLiveData.value = fire(true, "$base/missing.json")
        // A missing file falls back to the bundled animation, whose width is 100.
        await { view.composition?.bounds?.width() == 100 }
        files.stop(0)

        view.performClick()
        // With no fill on either SDK, the click yields one fail report for each platform.
        await { server.reports.map { it.platform to it.event }.toSet() == setOf("csj" to "fail", "gdt" to "fail") }
    }
}
