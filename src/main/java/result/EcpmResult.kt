package result

/** Outcome of one call to the app's API. */
sealed class EcpmResult

/** The call succeeded; [data] is what the API answered with. */
class EcpmSuccess(val data: Any?) : EcpmResult()

/** The call failed with [error]. */
class EcpmFailure(val error: ErrorInfo) : EcpmResult()

/** Error code and message of a failed call. */
class ErrorInfo(val code: Int, @JvmField val message: String?)
