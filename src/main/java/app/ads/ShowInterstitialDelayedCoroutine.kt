/*
 * Waits the given delay, then starts an interstitial request, or only marks a pending request if
 * one is already in progress.
 */
package app.ads

import android.app.Activity
import ads.model.InterstitialAdModel
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import java.util.UUID
import kotlinx.coroutines.delay

/**
 * 延迟请求插屏广告
 */
suspend fun showInterstitialDelayedCoroutine(
    delayMillis: Long,
    viewModel: InterstitialAdViewModel,
    activity: Activity,
    model: InterstitialAdModel
) {
    // A zero or negative delay starts the request right away.
    if (delayMillis > 0L) {
        delay(delayMillis)
    }

    // 已有请求进行中时只标记待处理
    if (viewModel.isRequesting) {
        viewModel.pendingRequest = true
    } else {
        // Each new request gets a fresh random request id and a reset retryCount before requestAd
        // runs.
        viewModel.isRequesting = true
        viewModel.pendingRequest = false
        viewModel.adRequestId = UUID.randomUUID().toString()
        viewModel.retryCount = 0
        viewModel.requestAd(activity, model, true)
    }
}
