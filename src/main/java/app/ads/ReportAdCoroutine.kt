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
    channel: AdType,
    event: AdEvent,
    burst: Int,
    format: String?,
    sequence: String?,
    timestamp: String?,
    status: AdPlatform
) {
    // Kind 0 only logs the outcome, tagged with the event, and nothing is returned to the caller.
    viewModel.adReportCall.buildFlow(
        AdReport(channel.name, event.code, burst, format, sequence, timestamp, status.key)
    ).collect(AdEventCollector(event, 0))
}
