/*
 * Interstitial ad settings with a default for every property, so decoding succeeds even from an
 * empty object.
 */
package ads.model

import kotlinx.serialization.Serializable

/**
 * InterstitialAdModelSerializer repeats these default literals, so changing one here means
 * changing it there too.
 */
@Serializable(with = InterstitialAdModelSerializer::class)
data class InterstitialAdModel(
    val isEnable: Boolean = false,
    val csjAdId: String? = null,
    @JvmField val gdtAdId: String? = null,
    @JvmField val gdtFull: Boolean = true,

    // --- 主页专属配置 ---
    val mainFirstInterval: Long = 30000,
    @JvmField val mainCycleInterval: Long = 30000,
    val isEnableMain: Boolean = false,

    // --- 转场广告 (Transition) ---
    val isEnableTransition: Boolean = false,

    // --- 功能主页 (Function) ---
    val isEnableFunction: Boolean = false,

    // --- Fire ---
    val isEnableFire: Boolean = false,
    val fireLottieUrl: String? = null
) {
    companion object
}
