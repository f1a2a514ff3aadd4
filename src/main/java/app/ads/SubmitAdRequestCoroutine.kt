package app.ads

import ads.model.RequestFactory
import com.belvinex.shared.viewmodel.AdViewModel

/**
 * 提交广告请求
 */
suspend fun submitAdRequestCoroutine(
    viewModel: AdViewModel,
    request: RequestFactory
) {
    // Every emitted value goes to EcpmReporter, and this call suspends until the flow completes.
    viewModel.interstitialCache.buildFlow(request).collect(EcpmReporter.INSTANCE)
}
