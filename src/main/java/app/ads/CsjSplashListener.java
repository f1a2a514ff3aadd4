/*
 * Handles the Pangle splash load and render callbacks for a splash screen backed by
 * SplashAdViewModel. Load and render failures both log the error and pass the same context, splash
 * settings and container to the view model's static handleFailure. Load success only logs, because
 * the ad is taken on render success. There the ad is stored in the view model, given a
 * SplashViewListener, and its view is published to the view model's flow and LiveData. If the ad
 * or its view is missing, the view model falls back instead.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.belvinex.shared.viewmodel.SplashAdViewModel;

import ads.model.SplashAdModel;

import event.AdPlatform;
import event.AdEvent;
import event.AdType;

/** 启动页穿山甲开屏广告事件回调，转发到共享的 SplashAdViewModel。 */
public final class CsjSplashListener implements TTAdNative.CSJSplashAdListener {
    public final SplashAdViewModel viewModel;
    public final Context context;
    public final SplashAdModel splashInfo;
    public final FrameLayout container;

    public CsjSplashListener(Context context, FrameLayout frameLayout, SplashAdViewModel splashAdViewModel, SplashAdModel splashAdModel) {
        this.viewModel = splashAdViewModel;
        this.context = context;
        this.splashInfo = splashAdModel;
        this.container = frameLayout;
    }

    @Override
    public final void onSplashLoadFail(CSJAdError error) {
        String message;
        // A null error is still logged and passed on as null; code and message then appear as
        // "null" in the log.
        Integer code = error != null ? Integer.valueOf(error.getCode()) : null;
        if (error != null) {
            message = error.getMsg();
        } else {
            message = null;
        }
        Log.d("TAds", "splash csj onSplashLoadFail：" + code + " " + message);
        SplashAdViewModel.handleFailure(this.viewModel, this.context, this.splashInfo, this.container, error);
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd ad) {
        Log.d("TAds", "splash csj onSplashLoadSuccess");
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        String message;
        Integer code = error != null ? Integer.valueOf(error.getCode()) : null;
        if (error != null) {
            message = error.getMsg();
        } else {
            message = null;
        }
        Log.d("TAds", "splash csj onSplashRenderFail：" + code + " " + message);
        SplashAdViewModel.handleFailure(this.viewModel, this.context, this.splashInfo, this.container, error);
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd ad) {
        View splashView;
        Log.d("TAds", "splash csj onSplashRenderSuccess");
        // Stored before the null check, so a null ad also clears any earlier ad in the view model.
        viewModel.splashAd = ad;
        if (ad == null) {
            viewModel.showFallback(this.context, this.splashInfo, this.container);
        } else {
            ad.setSplashAdListener(new SplashViewListener(this.viewModel));
            // The view is read back from viewModel.splashAd rather than from ad, so the published
            // view comes from the stored ad.
            CSJSplashAd currentAd = viewModel.splashAd;
            // If getSplashView returns null, the view model is told the splash is unavailable
            // instead of publishing a null view.
            if (currentAd == null || (splashView = currentAd.getSplashView()) == null) {
                viewModel.onSplashUnavailable();
            } else {
                // setValue updates the flow directly, while postValue hands the view to LiveData
                // observers through the main thread.
                viewModel.splashViewFlow.setValue(splashView);
                viewModel.splashLiveData.postValue(splashView);
            }
        }
        // SUCCESS is reported after every render success, including the null-ad fallback path.
        viewModel.reportAdEvent(AdType.SPLASH, AdEvent.SUCCESS, 0, null, viewModel.csjAdId, viewModel.adRequestId, AdPlatform.CSJ);
    }
}
