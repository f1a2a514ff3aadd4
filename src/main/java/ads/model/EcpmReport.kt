package ads.model

import kotlinx.serialization.Serializable

/** One eCPM report sent to the app's API: the mediation SDK's eCPM info and the request id. */
@Serializable
data class EcpmReport(
    val sdkName: String? = null,
    val customSdkName: String? = null,
    val slotId: String? = null,
    val levelTag: String? = null,
    val ecpm: String? = null,
    val reqBiddingType: Int,
    val errorMsg: String? = null,
    val requestId: String? = null,
    val ritType: String? = null,
    val segmentId: String? = null,
    val channel: String? = null,
    val subChannel: String? = null,
    val abTestId: String? = null,
    val scenarioId: String? = null,
    val customData: Map<String, String>? = null,
    val reqId: String? = null
)
