/*
 * Loads and shows interstitial ads by walking adPlatforms, one entry per fallback call. requestAd
 * restarts the walk, and a CSJ load error moves on to the next entry. A CSJ show, a started GDT
 * load or an exhausted list ends the request through endRequest. Timed showings go through
 * scheduleReload, which hands the delay, this view model and the ad model to a coroutine helper.
 * State is kept in public mutable fields because this view model is passed to the SDK listeners
 * and helpers.
 */
package com.belvinex.shared.viewmodel

import ads.model.InterstitialAdModel
import ads.model.ProfileData
import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.CsjInterstitialListener
import app.ads.GdtInterstitialListener
import app.ads.restoreCachedConfigCoroutine
import app.ads.showInterstitialDelayedCoroutine
import remote.ApiCall
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import event.AdPlatform
import event.AdEvent
import event.AdType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import storage.PreferenceStorage

/**
 * Interstitial ads while browsing: each request tries the platforms of [adPlatforms] in order ("csj",
 * then "gdt"), moving on through [fallback] when one fails. The cached ad config is restored on creation.
 */
class InterstitialAdViewModel(
    application: Application,
    adReportCall: ApiCall,
    ecpmReportCall: ApiCall,
    adConfigCall: ApiCall,
    val preferences: PreferenceStorage
) : AdViewModel(application, adReportCall, ecpmReportCall, adConfigCall, preferences) {

    /**
     * Config holders start at null, meaning no config yet. MainActivity observes configLiveData.
     */
    val configLiveData = MutableLiveData<ProfileData?>(null)
    val configFlow = MutableStateFlow<ProfileData?>(null)

    /**
     * Platform names in try order. Only "csj" and "gdt" load anything; any other entry, or the end
     * of the list, ends the request. An empty list loads no ad.
     */
    var adPlatforms: List<*> = emptyList<String>()

    @JvmField var csjAd: TTFullScreenVideoAd? = null
    @JvmField var gdtAd: UnifiedInterstitialAD? = null
    @JvmField var csjAdId: String? = null
    /** Id of the current request, sent with its reports. */
    @JvmField var adRequestId: String? = null
    @JvmField var adShowing = false
    /** Set once the current platform failed, so that its later failures start no second fallback. */
    @JvmField var failureReported = false
    /** Whether a closed ad schedules the next one. */
    @JvmField var reloadAfterClose = false

    var isRequesting = false
    /**
     * When this is set as a request ends, endRequest clears it and schedules one more request
     * after mainCycleInterval.
     */
    var pendingRequest = false
    var retryCount = 0
    /**
     * -1 means no platform has been tried yet. fallback increments before reading, so its first
     * call uses index 0.
     */
    private var platformIndex = -1

    init {
        viewModelScope.launch { restoreCachedConfigCoroutine(this@InterstitialAdViewModel) }
    }

    /** Starts the main-page cycle: the first ad after mainFirstInterval, the next ones after each close. */
    fun showAd(activity: Activity, config: ProfileData) {
        // With no interstitial section nothing is scheduled. The global switch, the interstitial
        // switch and the main-page switch must all be on.
        val interstitial = config.interstitial ?: return
        if (config.enabled && interstitial.isEnable && interstitial.isEnableMain) {
            reloadAfterClose = true
            scheduleReload(activity, interstitial, interstitial.mainFirstInterval)
        }
    }

    fun scheduleReload(activity: Activity, model: InterstitialAdModel, delayMillis: Long) {
        // Each call launches its own coroutine, so two calls schedule two independent delayed
        // showings.
        viewModelScope.launch { showInterstitialDelayedCoroutine(delayMillis, this@InterstitialAdViewModel, activity, model) }
    }

    /** Loads and shows one ad; [autoShow] makes its close schedule the next one. */
    fun requestAd(activity: Activity, model: InterstitialAdModel, autoShow: Boolean) {
        csjAdId = model.csjAdId
        // Reset so that every request starts again from the first platform.
        platformIndex = -1
        fallback(activity, model, autoShow)
    }

    /** Tries the next platform, or ends the request when none is left. */
    fun fallback(activity: Activity, model: InterstitialAdModel, autoShow: Boolean) {
        // For example, with adPlatforms = [csj, gdt], index 0 loads CSJ. On a CSJ error, index 1
        // loads GDT. A further call gets null and ends the request.
        platformIndex++
        failureReported = false
        when (adPlatforms.getOrNull(platformIndex)) {
            "csj" -> loadCsj(activity, model, autoShow)
            "gdt" -> {
                val ad = UnifiedInterstitialAD(activity, model.gdtAdId, GdtInterstitialListener(activity, this, model, autoShow))
                gdtAd = ad
                // gdtFull selects the full-screen load instead of the ordinary one.
                if (model.gdtFull) ad.loadFullScreenAD() else ad.loadAD()
                // The request ends as soon as the GDT load starts. Its outcome goes to
                // GdtInterstitialListener.
                endRequest(activity, model)
            }
            else -> endRequest(activity, model)
        }
    }

    private fun loadCsj(activity: Activity, model: InterstitialAdModel, autoShow: Boolean) {
        val slot = AdSlot.Builder().setCodeId(model.csjAdId).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                // Only the first error of each platform attempt reports and falls back. Without
                // this guard, repeated errors would also skip the following platform.
                if (failureReported) return
                failureReported = true
                reportAdEvent(AdType.INTERSTITIAL, AdEvent.FAIL, code, message, csjAdId, adRequestId, AdPlatform.CSJ)
                fallback(activity, model, autoShow)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                csjAd = ad
                reportAdEvent(AdType.INTERSTITIAL, AdEvent.SUCCESS, 0, null, csjAdId, adRequestId, AdPlatform.CSJ)
                ad.setFullScreenVideoAdInteractionListener(CsjInterstitialListener(activity, this@InterstitialAdViewModel, model, autoShow))
                // endRequest runs before the show, so a queued request is scheduled while this ad
                // is on screen. adShowing is set just before showing.
                endRequest(activity, model)
                adShowing = true
                ad.showFullScreenVideoAd(activity)
            }

            // The caching callbacks have no work to do, because the ad is shown as soon as it
            // loads.
            override fun onFullScreenVideoCached() {}

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {}
        })
    }

    /** The request is over; one that came meanwhile runs after the cycle interval. */
    private fun endRequest(activity: Activity, model: InterstitialAdModel) {
        // Every exit of a request ends here: a CSJ show, a started GDT load or an exhausted list.
        isRequesting = false
        if (pendingRequest) {
            pendingRequest = false
            scheduleReload(activity, model, model.mainCycleInterval)
        }
    }
}
