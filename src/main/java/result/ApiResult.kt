package result

/** Outcome of one call to the app's API. */
sealed class ApiResult

/** The call succeeded; [data] is what the API answered with. */
class ApiSuccess(val data: Any?) : ApiResult()

/** The call failed with [error]. */
class ApiFailure(val error: ErrorInfo) : ApiResult()

/** Error code and message of a failed call. */
class ErrorInfo(val code: Int, @JvmField val message: String?)
