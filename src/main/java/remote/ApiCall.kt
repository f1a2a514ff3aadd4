/*
 * Turns one API call, picked by kind, into a single-item Flow of ApiResult that runs on the IO
 * dispatcher. The envelope's code decides between success and failure. Any exception in the call,
 * such as a network error or a request of the wrong type, becomes a failure with a fixed code
 * instead of reaching the collector.
 */
package remote

import ads.model.EcpmReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import request.AdReport
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess
import result.ErrorInfo

/**
 * One call of the app's API as a flow of its result: kind 0 reports an ad event ([AdReport]),
 * kind 1 an eCPM ([EcpmReport]), kind 2 fetches the ad config.
 */
class ApiCall(val api: ApiService, val kind: Int) {

    /** Emits one result; an error answer or a failed call gives an [ApiFailure]. */
    fun buildFlow(request: Any?): Flow<ApiResult> = flow {
        // request is cast to the type its kind needs. Any kind other than 0 or 1 fetches the
        // config and ignores request.
        val response = when (kind) {
            0 -> api.reportAd(request as AdReport)
            1 -> api.reportEcpm(request as EcpmReport)
            else -> api.adConfig()
        }
        // Example: code 0 with data "x" gives ApiSuccess("x"), and code 3 with msg "bad" gives
        // ApiFailure(3, "bad").
        emit(if (response.code == 0) ApiSuccess(response.data) else ApiFailure(ErrorInfo(response.code, response.msg)))
    }.catch {
        emit(ApiFailure(ErrorInfo(80005, it.message)))
    }.flowOn(Dispatchers.IO)
}
