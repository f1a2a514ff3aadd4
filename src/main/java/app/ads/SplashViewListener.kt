/*
 * Adapts the CSJ splash ad callbacks to the splash view model. Each callback reports its event,
 * and a close also signals that the splash is done.
 */
package app.ads

import com.belvinex.shared.viewmodel.SplashAdViewModel
import com.bytedance.sdk.openadsdk.CSJSplashAd
import event.AdPlatform
import event.AdEvent
import event.AdType

/** Events of the shown CSJ splash ad: reports show, click and close; a close ends the splash. */
class SplashViewListener(val viewModel: SplashAdViewModel) : CSJSplashAd.SplashAdListener {
    override fun onSplashAdShow(ad: CSJSplashAd?) {
        report(AdEvent.SHOW)
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {
        report(AdEvent.CLICK)
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        report(AdEvent.CLOSE)
        // postValue lets this callback end the splash from any thread, and observers receive true
        // on the main thread. The close event is reported before the splash ends.
        viewModel.finished.postValue(true)
    }

    private fun report(event: AdEvent) {
        // Every report uses SPLASH, the CSJ platform and the view model's ad id and request id,
        // with 0 and null in the third and fourth arguments.
        viewModel.reportAdEvent(AdType.SPLASH, event, 0, null, viewModel.csjAdId, viewModel.adRequestId, AdPlatform.CSJ)
    }
}
