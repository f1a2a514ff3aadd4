/*
 * Receives the Pangle full-screen video interstitial callbacks and turns each one into a report on
 * the shared InterstitialAdViewModel. Each report carries the view model's CSJ ad id, its request
 * id and the CSJ platform. On show it also reads the mediation eCPM of the ad held in the view
 * model. On close it clears the showing flag, may schedule the next load, and destroys any GDT
 * interstitial the view model holds. Ad, ids and flags are read from the view model when each
 * callback fires, not copied when the listener is built.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.belvinex.shared.viewmodel.InterstitialAdViewModel;

import ads.model.InterstitialAdModel;

import event.AdPlatform;
import event.AdEvent;
import event.AdType;

/** 穿山甲全屏视频插屏广告事件回调，转发到共享的 InterstitialAdViewModel。 */
public final class CsjInterstitialListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final InterstitialAdViewModel viewModel;
    /**
     * When true, closing the ad schedules another load after adInfo.mainCycleInterval, even if the
     * view model's reloadAfterClose is false.
     */
    public final boolean autoShow;
    public final Activity activity;
    public final InterstitialAdModel adInfo;

    public CsjInterstitialListener(Activity activity, InterstitialAdViewModel viewModel, InterstitialAdModel adInfo, boolean autoShow) {
        this.viewModel = viewModel;
        this.autoShow = autoShow;
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public final void onAdClose() {
        Log.d("TAds", "interstitial csj onAdClose");
        viewModel.adShowing = false;
        viewModel.reportAdEvent(AdType.INTERSTITIAL, AdEvent.CLOSE, 0, null, viewModel.csjAdId, viewModel.adRequestId, AdPlatform.CSJ);
        // Either flag is enough to reload: autoShow true or reloadAfterClose true schedules a
        // load, and with both false nothing is scheduled here.
        if (this.autoShow || viewModel.reloadAfterClose) {
            viewModel.scheduleReload(this.activity, adInfo, adInfo.mainCycleInterval);
        }
        // The view model keeps a GDT interstitial slot next to the CSJ one; that ad is destroyed
        // when present, and a null slot is skipped.
        UnifiedInterstitialAD unifiedInterstitialAD = viewModel.gdtAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        viewModel.adShowing = false;
    }

    @Override
    public final void onAdShow() {
        Log.d("TAds", "interstitial csj onAdShow");
        viewModel.reportAdEvent(AdType.INTERSTITIAL, AdEvent.SHOW, 0, null, viewModel.csjAdId, viewModel.adRequestId, AdPlatform.CSJ);
        TTFullScreenVideoAd csjAd = viewModel.csjAd;
        // eCPM is reported only when the CSJ ad, its mediation manager and the shown eCPM are all
        // non-null; otherwise only the SHOW event is sent.
        MediationBaseManager mediationManager = csjAd != null ? csjAd.getMediationManager() : null;
        if (mediationManager != null) {
            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            if (showEcpm != null) {
                viewModel.reportEcpm(showEcpm, viewModel.adRequestId);
            }
        }
    }

    @Override
    public final void onAdVideoBarClick() {
        Log.d("TAds", "interstitial csj onAdVideoBarClick");
        viewModel.reportAdEvent(AdType.INTERSTITIAL, AdEvent.CLICK, 0, null, viewModel.csjAdId, viewModel.adRequestId, AdPlatform.CSJ);
    }

    /**
     * Skip and completion send no report; show, click and close are forwarded.
     */
    @Override
    public final void onSkippedVideo() {
    }

    @Override
    public final void onVideoComplete() {
    }
}
