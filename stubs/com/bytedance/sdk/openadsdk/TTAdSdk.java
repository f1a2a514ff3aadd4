// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which cannot be had here:
// init and start succeed for a non-empty app id; loads answer "no ad" unless a test sets fill.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import android.content.Context;

public final class TTAdSdk {
    /** Stand-in only: when true, loads answer with an ad instead of "no ad". */
    public static boolean fill = false;

    private static TTAdConfig config;
    private static boolean ready = false;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Reports on the main thread, as the SDK does. */
    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String appId = config != null ? config.getAppId() : null;
            ready = appId != null && !appId.isEmpty();
            if (ready) {
                callback.success();
            } else {
                callback.fail(4000, "app id is empty");
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
