/*
 * The application class. It exposes the Hilt-built ApplicationComponent and, at start-up, has the
 * ad-block manager load its hosts. initAdSdk starts the CSJ and GDT SDKs side by side and records
 * progress in the shared AdSdkState, so the listener hears each result and learns when both have
 * finished, in whichever order they finish.
 */
package com.selnera.smartcookie

import adblocking.AdBlockManager
import ads.model.ProfileData
import app.ads.AdSdkState
import app.ads.AdStateListener
import app.ads.GdtInitListener
import app.di.ApplicationComponent
import bookmark.BookmarkRepository
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.comm.managers.GDTAdSdk
import event.AdPlatform

/**
 * The application: it holds the ApplicationComponent that the screens take their objects from.
 */
class BrowserApp : Hilt_BrowserApp() {
    /**
     * Read on every access. The component itself is built once, by Hilt_BrowserApp.
     */
    val applicationComponent: ApplicationComponent
        get() = component() as ApplicationComponent

    override fun onCreate() {
        // super.onCreate builds the component first, so the providers below are ready.
        super.onCreate()
        // The ad-block binding brings the hosts list up to date.
        (applicationComponent.adBlockManagerProvider.get() as AdBlockManager).loadHosts()
    }

    /**
     * The bookmark store (binding 1).
     */
    val bookmarkModel: BookmarkRepository
        get() = applicationComponent.bookmarkRepositoryProvider.get() as BookmarkRepository

    /**
     * Starts the CSJ and GDT SDKs with the app ids of [config]; [callback] hears how each went and
     * when both have ended.
     */
    fun initAdSdk(config: ProfileData, callback: AdStateListener) {
        // The flags are reset before either SDK starts, so results from an earlier call do not
        // count as finished.
        AdSdkState.adStateListener = callback
        AdSdkState.configured = true
        AdSdkState.otherSdkInitialized = false
        AdSdkState.gdtInitialized = false
        TTAdSdk.init(this, TTAdConfig.Builder().appId(config.csjAppId).build())
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                AdSdkState.initialized = true
                AdSdkState.otherSdkInitialized = true
                AdSdkState.adStateListener?.onAdInitialized(AdPlatform.CSJ)
                // onAllInitCompleted fires here only if GDT has already set gdtInitialized.
                if (AdSdkState.gdtInitialized) AdSdkState.adStateListener?.onAllInitCompleted()
            }

            override fun fail(code: Int, msg: String?) {
                AdSdkState.initialized = false
                // A failed CSJ start still counts as finished, so completion is reported after a
                // failure as well. initialized stays false.
                AdSdkState.otherSdkInitialized = true
                AdSdkState.adStateListener?.onAdFailed(AdPlatform.CSJ, code, msg.toString())
                if (AdSdkState.gdtInitialized) AdSdkState.adStateListener?.onAllInitCompleted()
            }
        })
        // GDT is initialized without starting, then started with GdtInitListener, which receives
        // the outcome.
        GDTAdSdk.initWithoutStart(this, config.gdtAppId)
        GDTAdSdk.start(GdtInitListener())
    }
}
