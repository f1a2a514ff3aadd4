/*
 * Static helpers, callable from Java, that classify an ApiResult by its runtime subtype.
 */
package app.ads

import result.ApiFailure
import result.ApiResult
import result.ApiSuccess
import result.ErrorInfo

/** Reads the outcome of an [ApiResult], the answer of any call of the app's API (ad events, eCPM, ad config). */
object ApiResultUtils {
    /**
     * Only ApiSuccess counts as success; every other subtype is treated as a failure.
     */
    @JvmStatic
    fun isSuccess(result: ApiResult): Boolean = result is ApiSuccess

    /** The error of a failure, null for a success. */
    @JvmStatic
    fun getErrorInfo(result: ApiResult): ErrorInfo? = (result as? ApiFailure)?.error
}
