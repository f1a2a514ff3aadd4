/*
 * Implements AdStateListener so that only the all-complete callback acts; per-platform success and
 * failure are ignored.
 */
package app.dispatch

import ads.model.ProfileData
import app.ads.AdStateListener
import com.selnera.smartcookie.MainActivity
import event.AdPlatform

/**
 * Ad SDK init callback of a screen; [kind] 12 is the browser screen's: once the SDKs have started,
 * its interstitial cycle starts with the ad config.
 */
class CallbackDispatcher(val kind: Int, val owner: Any, val config: Any?) : AdStateListener {
    override fun onAdInitialized(platform: AdPlatform) {}

    override fun onAdFailed(platform: AdPlatform, code: Int, message: String) {}

    override fun onAllInitCompleted() {
        if (kind == 12) {
            // For kind 12, owner must be a MainActivity and config a non-null ProfileData, or the
            // casts throw.
            val activity = owner as MainActivity
            activity.interstitialAdViewModel.showAd(activity, config as ProfileData)
        }
    }
}
