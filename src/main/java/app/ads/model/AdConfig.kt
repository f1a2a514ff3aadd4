package app.ads.model

// Placeholder for the ads work's AdConfig: only what the browser screen's handlers read.
class AdConfig(val enabled: Boolean = false, val interstitial: Interstitial? = null) {
    class Interstitial(
        val enabled: Boolean = false,
        val showAnimation: Boolean = false,
        val showOnClick: Boolean = false,
        val animationUrl: String? = null
    )
}
