/*
 * Splash ad settings. The three doudi values lack defaults, so decoding fails if any is absent,
 * though each may be null.
 */
package ads.model

import kotlinx.serialization.Serializable

@Serializable(with = SplashAdModelSerializer::class)
data class SplashAdModel(
    val isEnable: Boolean = false,

    // 必填字段 (可为 null，但必须出现)
    val doudiAdn: String?,
    val doudiCodeId: String?,
    val doudiAppId: String?,
    // 第三方广告平台 ID
    val csjAdId: String? = null,
    val gdtAdId: String? = null

)
{
    companion object
}
