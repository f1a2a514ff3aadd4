package ads.model

import kotlinx.serialization.Serializable

/** Ad config fetched from the app's API and cached on disk: SDK app ids and the splash and interstitial settings. */
@Serializable
data class ProfileData(
    val enabled: Boolean = false,
    val csjAppId: String? = null,
    val gdtAppId: String? = null,
    val splash: SplashAdModel? = null,
    val interstitial: InterstitialAdModel? = null
)
