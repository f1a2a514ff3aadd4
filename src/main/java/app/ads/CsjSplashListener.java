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

import event.AdCallback;
import event.AdEvent;
import event.AdType;

import kotlinx.coroutines.flow.MutableStateFlow;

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
    public final void onSplashLoadFail(CSJAdError cSJAdError) {
        String str;
        Integer code = cSJAdError != null ? Integer.valueOf(cSJAdError.getCode()) : null;
        if (cSJAdError != null) {
            str = cSJAdError.getMsg();
        } else {
            str = null;
        }
        Log.d("TAds", "splash csj onSplashLoadFail：" + code + " " + str);
        // Load and render failures go to the same handler, which gets the raw error even when it
        // is null.
        SplashAdViewModel.handleFailure(this.viewModel, this.context, this.splashInfo, this.container, cSJAdError);
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd cSJSplashAd) {
        // Nothing is shown on load; display starts only after rendering succeeds.
        Log.d("TAds", "splash csj onSplashLoadSuccess");
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd cSJSplashAd, CSJAdError cSJAdError) {
        String str;
        Integer code = cSJAdError != null ? Integer.valueOf(cSJAdError.getCode()) : null;
        if (cSJAdError != null) {
            str = cSJAdError.getMsg();
        } else {
            str = null;
        }
        Log.d("TAds", "splash csj onSplashRenderFail：" + code + " " + str);
        SplashAdViewModel.handleFailure(this.viewModel, this.context, this.splashInfo, this.container, cSJAdError);
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd cSJSplashAd) {
        View splashView;
        Log.d("TAds", "splash csj onSplashRenderSuccess");
        SplashAdViewModel splashAdViewModel = this.viewModel;
        // Stored before the null check, so a null render result clears any earlier ad.
        splashAdViewModel.splashAd = cSJSplashAd;
        if (cSJSplashAd == null) {
            splashAdViewModel.showFallback(this.context, this.splashInfo, this.container);
        } else {
            // Later splash events from this ad go to SplashViewListener on the same view model.
            cSJSplashAd.setSplashAdListener(new SplashViewListener(this.viewModel));
            CSJSplashAd currentAd = splashAdViewModel.splashAd;
            // The view is read back from the view model. With no view, the screen is told the
            // splash is unavailable instead of receiving an empty view.
            if (currentAd == null || (splashView = currentAd.getSplashView()) == null) {
                splashAdViewModel.onSplashUnavailable();
            } else {
                MutableStateFlow settingsStore = splashAdViewModel.settingsStore;
                settingsStore.getClass();
                settingsStore.setValue(splashView);
                // postValue lets this callback hand the view over from any thread; observers
                // receive it on the main thread.
                splashAdViewModel.splashLiveData.postValue(splashView);
            }
        }
        // SUCCESS is reported on every path, including the fallback and the missing-view case.
        splashAdViewModel.loadAd(AdType.SPLASH, AdEvent.SUCCESS, 0, null, splashAdViewModel.csjAdId, splashAdViewModel.placementId, AdCallback.CSJ);
    }
}
