/*
 * A deferred task that registers the caller's init listener, optionally adds a host-init extra
 * asking to stop app logging in the background, then starts the live plugin through
 * LiveReflectFacade. The constructor arguments are kept in final fields until run executes.
 */
package com.bytedance.android.openliveplugin;

import android.app.Application;

import androidx.core.content.a_2;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.HashMap;

class LivePluginHelper$1 implements Runnable {
    final ILiveInitCallback liveInitCallback;
    final ILiveHostContextParam.Builder builder;
    final Application context;
    final String appId;
    final boolean runInLiveProcess;

    public LivePluginHelper$1(
            ILiveInitCallback iLiveInitCallback,
            ILiveHostContextParam.Builder builder,
            Application application,
            String str,
            boolean bl) {
        this.liveInitCallback = iLiveInitCallback;
        this.builder = builder;
        this.context = application;
        this.appId = str;
        this.runInLiveProcess = bl;
    }

    @Override
    public void run() {
        // The listener is added before the init call below, so it is already registered when
        // initialization starts.
        LivePluginHelper.addInitListener(this.liveInitCallback);
        if (LivePluginHelper.getStopAppLogOnEnterBackground()) {
            // Added only when the flag is set, under one key with value "1", and before the
            // builder is handed to initLiveInPlugin.
            HashMap<String, String> hashMap = a_2.r("stop_applog_on_background", "1");
            this.builder.addHostInitExtra(hashMap);
        }
        LiveReflectFacade.initLiveInPlugin(
                this.context,
                this.appId,
                this.builder,
                this.runInLiveProcess,
                LivePluginHelper.LiveInitCallback.INSTANCE);
    }
}
