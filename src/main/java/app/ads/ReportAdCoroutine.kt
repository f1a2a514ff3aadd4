/*
 * Sends one ad event report built from the arguments and logs its outcome through AdEventCollector
 * in report mode (kind 0).
 */
package app.ads

import com.belvinex.shared.viewmodel.AdViewModel
import request.AdReport
import event.AdPlatform
import event.AdEvent
import event.AdType

/**
 * 执行广告事件上报
 */
suspend fun reportAdCoroutine(
    viewModel: AdViewModel,
    adType: AdType,
    event: AdEvent,
    errorCode: Int,
    errorMsg: String?,
    adId: String?,
    requestId: String?,
    platform: AdPlatform
) {
    // AdReport receives the ad type's name, the event's code and the platform's key rather than
    // the objects themselves.
    viewModel.adReportCall.buildFlow(
        AdReport(adType.name, event.code, errorCode, errorMsg, adId, requestId, platform.key)
    ).collect(AdEventCollector(event, 0))
}
