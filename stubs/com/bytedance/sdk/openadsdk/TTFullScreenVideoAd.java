// Stand-in for the CSJ/Pangle ad SDK's full-screen video ad (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd):
// show reports onAdShow; close() stands for the user closing it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTFullScreenVideoAd {
    private final AdSlot adSlot;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (listener != null) listener.onAdShow();
    }

    /** Stand-in only: the user closes the ad. */
    public void close() {
        if (listener != null) listener.onAdClose();
    }

    public MediationBaseManager getMediationManager() {
        return () -> new MediationAdEcpmInfo("pangle", adSlot.getCodeId(), "1000", "interstitial");
    }
}
