package result

import kotlinx.serialization.Serializable

/** Envelope of every answer of the app's API: [code] 0 is success, anything else an error in [msg]. */
@Serializable
data class ApiResponse<T>(val code: Int, val msg: String? = null, val data: T? = null)
