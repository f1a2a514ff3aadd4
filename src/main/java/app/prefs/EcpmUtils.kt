package app.prefs

import result.EcpmFailure
import result.EcpmResult
import result.EcpmSuccess
import result.ErrorInfo

object EcpmUtils {
    @JvmStatic
    fun isSuccess(result: EcpmResult): Boolean = result is EcpmSuccess

    /** The error of a failure, null for a success. */
    @JvmStatic
    fun getErrorInfo(result: EcpmResult): ErrorInfo? = (result as? EcpmFailure)?.error
}
