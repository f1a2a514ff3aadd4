package request

import kotlinx.serialization.Serializable

/** One ad event report sent to the app's API. */
@Serializable
data class AdReport(
    val adType: String,
    val event: String,
    val errorCode: Int,
    val errorMsg: String? = null,
    val adId: String? = null,
    val requestId: String? = null,
    val platform: String
)
