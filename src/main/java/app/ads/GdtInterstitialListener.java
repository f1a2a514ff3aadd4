/*
 * Handles GDT unified interstitial callbacks and forwards them to InterstitialAdViewModel. Each
 * report carries adInfo.gdtAdId, the view model's request id and the GDT platform. A received ad
 * is shown at once, full screen or not depending on adInfo.gdtFull, and then SUCCESS is reported.
 * Exposure reports SHOW plus a separate GDT record with the eCPM and the SDK request id. No-ad and
 * render failures share the view model's failureReported flag, so only the first one reports and
 * starts fallback. Closing clears the showing flag and may schedule the next load.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.belvinex.shared.viewmodel.AdViewModel;
import com.belvinex.shared.viewmodel.InterstitialAdViewModel;

import java.util.Map;

import ads.model.InterstitialAdModel;

import event.AdPlatform;
import event.AdEvent;
import event.AdType;

/** 广点通插屏广告（UnifiedInterstitialAD）事件回调，转发到 InterstitialAdViewModel。 */
public final class GdtInterstitialListener implements UnifiedInterstitialADListener {
    public final InterstitialAdModel adInfo;
    public final InterstitialAdViewModel viewModel;
    public final Activity activity;
    /**
     * Checked on close and also passed unchanged to viewModel.fallback after a failure.
     */
    public final boolean reloadOnClose;

    public GdtInterstitialListener(Activity activity, InterstitialAdViewModel viewModel, InterstitialAdModel adInfo, boolean reloadOnClose) {
        this.adInfo = adInfo;
        this.viewModel = viewModel;
        this.activity = activity;
        this.reloadOnClose = reloadOnClose;
    }

    @Override
    public final void onADClicked() {
        Log.d("TAds", "interstitial gdt onADClicked");
        viewModel.reportAdEvent(AdType.INTERSTITIAL, AdEvent.CLICK, 0, null, this.adInfo.gdtAdId, viewModel.adRequestId, AdPlatform.GDT);
    }

    @Override
    public final void onADClosed() {
        Log.d("TAds", "interstitial gdt onADClosed");
        viewModel.adShowing = false;
        viewModel.reportAdEvent(AdType.INTERSTITIAL, AdEvent.CLOSE, 0, null, adInfo.gdtAdId, viewModel.adRequestId, AdPlatform.GDT);
        // Either flag triggers a reload after adInfo.mainCycleInterval; with both false nothing is
        // scheduled here.
        if (this.reloadOnClose || viewModel.reloadAfterClose) {
            viewModel.scheduleReload(this.activity, adInfo, adInfo.mainCycleInterval);
        }
    }

    @Override
    public final void onADExposure() {
        Object requestId;
        Log.d("TAds", "interstitial gdt onADExposure");
        viewModel.reportAdEvent(AdType.INTERSTITIAL, AdEvent.SHOW, 0, null, adInfo.gdtAdId, viewModel.adRequestId, AdPlatform.GDT);
        LiteAbstractAD liteAbstractAD = viewModel.gdtAd;
        // String.valueOf on a null Integer gives the text "null", so a missing ad sends "null" as
        // the eCPM; a getECPM of 1200 sends "1200".
        String ecpm = String.valueOf(liteAbstractAD != null ? Integer.valueOf(liteAbstractAD.getECPM()) : null);
        if (liteAbstractAD == null) {
            requestId = null;
        } else {
            Map extraInfo = liteAbstractAD.getExtraInfo();
            // The request id comes from the SDK extra info under "request_id". A null ad, a null
            // map or a missing key all become the text "null" below.
            requestId = extraInfo != null ? extraInfo.get("request_id") : null;
        }
        String requestIdText = String.valueOf(requestId);
        // The view model is passed explicitly to the static reportGdt, with "interstitial" as the
        // ad type label.
        AdViewModel.reportGdt(viewModel, adInfo.gdtAdId, ecpm, requestIdText, "interstitial", viewModel.adRequestId);
    }

    @Override
    public final void onADLeftApplication() {
        Log.d("TAds", "interstitial gdt onADLeftApplication");
    }

    @Override
    public final void onADOpened() {
        Log.d("TAds", "interstitial gdt onADOpened");
    }

    @Override
    public final void onADReceive() {
        Log.d("TAds", "interstitial gdt onADReceive");
        // The ad is shown as soon as it arrives, so loading and display happen in one step. A null
        // view-model slot skips the show, but SUCCESS is still reported.
        if (adInfo.gdtFull) {
            UnifiedInterstitialAD unifiedInterstitialAD = viewModel.gdtAd;
            if (unifiedInterstitialAD != null) {
                unifiedInterstitialAD.showFullScreenAD(activity);
            }
        } else {
            UnifiedInterstitialAD unifiedInterstitialAD = viewModel.gdtAd;
            if (unifiedInterstitialAD != null) {
                unifiedInterstitialAD.show(activity);
            }
        }
        viewModel.reportAdEvent(AdType.INTERSTITIAL, AdEvent.SUCCESS, 0, null, adInfo.gdtAdId, viewModel.adRequestId, AdPlatform.GDT);
    }

    @Override
    public final void onNoAD(AdError adError) {
        String message;
        Integer code = adError != null ? Integer.valueOf(adError.getErrorCode()) : null;
        if (adError != null) {
            message = adError.getErrorMsg();
        } else {
            message = null;
        }
        Log.d("TAds", "interstitial gdt onNoAD error: " + code + " " + message);
        // Uses code 0 and a null message when the SDK passes no error.
        int errorCode = adError != null ? adError.getErrorCode() : 0;
        String errorMsg = adError != null ? adError.getErrorMsg() : null;
        // The flag is shared with onRenderFail, so whichever failure comes first reports FAIL and
        // starts fallback; later failures only log. Nothing in this listener clears it.
        if (!viewModel.failureReported) {
            viewModel.failureReported = true;
            viewModel.reportAdEvent(AdType.INTERSTITIAL, AdEvent.FAIL, errorCode, errorMsg, adInfo.gdtAdId, viewModel.adRequestId, AdPlatform.GDT);
            viewModel.fallback(this.activity, adInfo, this.reloadOnClose);
        }
    }

    @Override
    public final void onRenderFail() {
        Log.d("TAds", "interstitial gdt onRenderFail");
        if (!viewModel.failureReported) {
            viewModel.failureReported = true;
            // A render failure has no SDK error, so code 0 and the fixed message "onRenderFail"
            // are reported.
            viewModel.reportAdEvent(AdType.INTERSTITIAL, AdEvent.FAIL, 0, "onRenderFail", adInfo.gdtAdId, viewModel.adRequestId, AdPlatform.GDT);
            viewModel.fallback(this.activity, adInfo, this.reloadOnClose);
        }
    }

    @Override
    public final void onRenderSuccess() {
        Log.d("TAds", "interstitial gdt onRenderSuccess");
    }

    @Override
    public final void onVideoCached() {
        Log.d("TAds", "interstitial gdt onVideoCached");
    }
}
