/*
 * Runs the launcher's ad phase. loadConfig and clearConfig hand this view model to coroutine
 * helpers in viewModelScope. showSplash checks the splash model, tags the request with a fresh
 * UUID and asks the CSJ SDK for a splash ad, and CsjSplashListener handles the result. The no-ad
 * paths shown here all end in onSplashUnavailable, which sets finished.
 */
package com.belvinex.shared.viewmodel

import ads.model.ProfileData
import ads.model.SplashAdModel
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.CsjSplashListener
import app.ads.SplashRequestInfo
import app.ads.clearCachedConfigCoroutine
import app.ads.loadAdConfigCoroutine
import remote.ApiCall
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import event.AdPlatform
import event.AdEvent
import event.AdType
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import storage.PreferenceStorage
import storage.SaveConfigBlock

/**
 * Launcher ads: fetches the ad config (cached for the browser, cleared when the fetch fails) and shows
 * the CSJ splash ad; [finished] turns true once the splash is over or there is none.
 */
class SplashAdViewModel(
    application: Application,
    adReportCall: ApiCall,
    ecpmReportCall: ApiCall,
    adConfigCall: ApiCall,
    val preferences: PreferenceStorage
) : AdViewModel(application, adReportCall, ecpmReportCall, adConfigCall, preferences) {

    /**
     * Config and config-failure state are each kept as a LiveData and a StateFlow, starting at
     * null or false.
     */
    val configLiveData = MutableLiveData<ProfileData?>(null)
    val configFlow = MutableStateFlow<ProfileData?>(null)
    val configFailedFlow = MutableStateFlow(false)
    val configFailedLiveData = MutableLiveData(false)

    @JvmField var splashAd: CSJSplashAd? = null
    /** The splash view on screen. */
    @JvmField val splashViewFlow = MutableStateFlow<View?>(null)
    @JvmField val splashLiveData = MutableLiveData<View>()
    /**
     * Starts false. postValue lets it be set from any thread, such as an SDK callback thread.
     */
    val finished = MutableLiveData(false)

    @JvmField var csjAdId: String? = null
    /** Id of the splash request, sent with its reports. */
    @JvmField var adRequestId: String? = null

    fun loadConfig() {
        viewModelScope.launch { loadAdConfigCoroutine(this@SplashAdViewModel) }
    }

    fun clearConfig() {
        // The cached config is removed under the AD_CONFIG name of SaveConfigBlock.
        viewModelScope.launch { clearCachedConfigCoroutine(this@SplashAdViewModel, SaveConfigBlock.AD_CONFIG.name) }
    }

    /** Asks CSJ for a splash ad into [container], with the config's fallback source. */
    fun showSplash(activity: Activity, info: SplashAdModel, container: FrameLayout) {
        val codeId = info.csjAdId
        // A disabled splash, or one without a CSJ code id, ends the splash at once without sending
        // a request or a report.
        if (!info.isEnable || codeId == null) {
            onSplashUnavailable()
            return
        }
        csjAdId = codeId
        // Each request gets a new id, so its reports can be told apart from earlier attempts.
        adRequestId = UUID.randomUUID().toString()
        // The mediation slot takes its fallback source from the model's doudiAdn, doudiCodeId and
        // doudiAppId.
        val fallbackSource = SplashRequestInfo(info.doudiAdn, info.doudiCodeId, info.doudiAppId, "")
        val slot = AdSlot.Builder().setCodeId(codeId)
            .setMediationAdSlot(MediationAdSlot.Builder().setMediationSplashRequestInfo(fallbackSource).build())
            .build()
        // The load is bounded by SPLASH_TIMEOUT_MILLIS, 3500 ms. The listener gets the container
        // to place the ad in.
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadSplashAd(slot, CsjSplashListener(activity, container, this, info), SPLASH_TIMEOUT_MILLIS)
    }

    /** No other splash source is left: the splash ends. */
    fun showFallback(context: Context, info: SplashAdModel, container: FrameLayout) {
        onSplashUnavailable()
    }

    fun onSplashUnavailable() {
        // postValue can be called from any thread, and the value is delivered on the main thread.
        finished.postValue(true)
    }

    companion object {
        const val SPLASH_TIMEOUT_MILLIS = 3500

        /** Reports the failed load or render, then falls back. */
        @JvmStatic
        fun handleFailure(viewModel: SplashAdViewModel, context: Context, info: SplashAdModel, container: FrameLayout, error: CSJAdError?) {
            // A null error is reported as code 0 with no message. The ids are those set by the
            // most recent showSplash.
            viewModel.reportAdEvent(AdType.SPLASH, AdEvent.FAIL, error?.code ?: 0, error?.msg, viewModel.csjAdId, viewModel.adRequestId, AdPlatform.CSJ)
            viewModel.showFallback(context, info, container)
        }
    }
}
