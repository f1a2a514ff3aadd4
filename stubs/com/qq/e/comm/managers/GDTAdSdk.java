// Stand-in for the GDT (Tencent) ad SDK (com.qq.e.*), which cannot be had here: start succeeds for a
// non-empty app id and fails otherwise; loads answer "no ad" unless a test sets fill.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GDTAdSdk {
    /** Stand-in only: when true, loads answer with an ad instead of "no ad". */
    public static boolean fill = false;

    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private GDTAdSdk() {
    }

    /**
     * The context is ignored here, while GDT uses it to set up the SDK.
     */
    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    /** Reports on the main thread. */
    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId != null && !appId.isEmpty()) {
                listener.onStartSuccess();
            } else {
                listener.onStartFailed(new IllegalStateException("appId is empty"));
            }
        });
    }
}
