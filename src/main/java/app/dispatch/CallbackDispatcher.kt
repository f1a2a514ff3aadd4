package app.dispatch

import app.ads.model.AdConfig
import com.selnera.smartcookie.MainActivity

/**
 * Kind 12: once the ad SDK has started, shows the ad of [value] (an AdConfig) on [owner] (the
 * MainActivity).
 */
class CallbackDispatcher(val kind: Int, val owner: Any?, val value: Any?) : () -> Unit {
    override fun invoke() {
        val activity = owner as MainActivity
        activity.adViewModel.showAd(activity, value as AdConfig)
    }
}
