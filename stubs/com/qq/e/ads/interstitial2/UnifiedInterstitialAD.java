// Stand-in for the GDT ad SDK's interstitial ad (com.qq.e.ads.interstitial2.UnifiedInterstitialAD): with
// no fill a load reports onNoAD(5004 "no ad"); show reports opened and exposure; close() stands for the user closing it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

public final class UnifiedInterstitialAD extends LiteAbstractAD {
    public static final int NO_AD = 5004;

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        boolean fill = GDTAdSdk.fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (fill) {
                listener.onADReceive();
            } else {
                listener.onNoAD(new AdError(NO_AD, "no ad"));
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /**
     * Ignores the activity and draws nothing, unlike GDT, which displays the interstitial over it.
     */
    public void show(Activity activity) {
        if (!loaded) return;
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    /** Stand-in only: the user closes the ad. */
    public void close() {
        listener.onADClosed();
    }

    public void destroy() {
        loaded = false;
    }

    @Override
    public int getECPM() {
        // A fixed 800 once loaded, where GDT gives the price bid for this ad.
        return loaded ? 800 : -1;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return Collections.singletonMap("request_id", "gdt-" + posId);
    }
}
