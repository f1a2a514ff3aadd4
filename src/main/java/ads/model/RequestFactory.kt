package ads.model

import kotlinx.serialization.Serializable

/** One eCPM report sent to the app's API: the mediation SDK's eCPM info and the request id. */
@Serializable
data class RequestFactory(
    val sdkName: String?,
    val customSdkName: String?,
    val slotId: String?,
    val levelTag: String?,
    val ecpm: String?,
    val reqBiddingType: Int,
    val errorMsg: String?,
    val requestId: String?,
    val ritType: String?,
    val segmentId: String?,
    val channel: String?,
    val subChannel: String?,
    val abTestId: String?,
    val scenarioId: String?,
    val customData: Map<String, String>?,
    val reqId: String?
)
