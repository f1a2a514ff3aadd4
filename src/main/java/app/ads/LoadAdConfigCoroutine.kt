/*
 * Fetches the ad config and passes each result to AdEventCollector in config mode (kind 1).
 */
package app.ads

import com.belvinex.shared.viewmodel.SplashAdViewModel

/**
 * 加载广告配置
 */
suspend fun loadAdConfigCoroutine(viewModel: SplashAdViewModel) {
    viewModel.adConfigCall.buildFlow(Unit).collect(AdEventCollector(viewModel, 1))
}
