/*
 * Sends an eCPM report and passes each result to the shared EcpmReporter collector.
 */
package app.ads

import ads.model.EcpmReport
import com.belvinex.shared.viewmodel.AdViewModel

/**
 * 提交广告请求
 */
suspend fun submitAdRequestCoroutine(
    viewModel: AdViewModel,
    request: EcpmReport
) {
    viewModel.ecpmReportCall.buildFlow(request).collect(EcpmReporter.INSTANCE)
}
