package app.ads

import result.ApiFailure
import result.ApiResult
import result.ApiSuccess
import result.ErrorInfo

object EcpmUtils {
    @JvmStatic
    fun isSuccess(result: ApiResult): Boolean = result is ApiSuccess

    /** The error of a failure, null for a success. */
    @JvmStatic
    fun getErrorInfo(result: ApiResult): ErrorInfo? = (result as? ApiFailure)?.error
}
