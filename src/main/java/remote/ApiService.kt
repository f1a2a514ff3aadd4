/*
 * Declares the Retrofit endpoints of the app's API as suspend functions, each answering with the
 * shared code/msg/data envelope.
 */
package remote

import ads.model.EcpmReport
import ads.model.ProfileData
import request.AdReport
import result.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The app's API, at the base URL setting: ad config, ad event reports and eCPM reports. */
interface ApiService {

    /**
     * The path is relative and resolved against the Retrofit base URL.
     */
    @GET("ad/config")
    suspend fun adConfig(): ApiResponse<ProfileData>

    /** Answers the id the server gave the report. */
    @POST("ad/report")
    suspend fun reportAd(@Body request: AdReport): ApiResponse<String>

    @POST("ad/ecpm")
    suspend fun reportEcpm(@Body request: EcpmReport): ApiResponse<String>
}
