/*
 * Sends ad analytics from a ViewModel. Event reports and eCPM reports each launch a coroutine in
 * viewModelScope, so pending work is cancelled when the ViewModel is cleared. reportEcpm copies
 * fields out of the mediation info, and reportGdt builds the same EcpmReport with a fixed "gdt"
 * SDK name and nulls for the fields it lacks; both go to submitAdRequestCoroutine. The helper
 * coroutines receive the whole ViewModel and so can reach its API calls, preferences and state
 * holders.
 */
package com.belvinex.shared.viewmodel

import ads.model.EcpmReport
import event.AdPlatform
import event.AdEvent
import event.AdType
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.reportAdCoroutine
import app.ads.submitAdRequestCoroutine
import remote.ApiCall
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import storage.PreferenceStorage

open class AdViewModel(
    application: Application,
    val adReportCall: ApiCall,
    val ecpmReportCall: ApiCall,
    val adConfigCall: ApiCall,
    val preferenceStorage: PreferenceStorage
) : AndroidViewModel(application) {

    val biddingState = MutableStateFlow(false)

    val isLoading = MutableLiveData(false)
    /**
     * loadingState and isLoading are the same MutableLiveData object, so a write through either is
     * seen through both.
     */
    val loadingState = isLoading

    val errorLiveData = MutableLiveData<Any?>(null)
    /**
     * error aliases errorLiveData in the same way; errorFlow is a separate holder whose value is
     * not linked to either.
     */
    val error = errorLiveData

    val errorFlow = MutableStateFlow<Any?>(null)

    fun reportAdEvent(
        type: AdType, event: AdEvent, errorCode: Int, errorMsg: String?, adId: String?,
        requestId: String?, platform: AdPlatform
    ) {
        viewModelScope.launch {
            reportAdCoroutine(
                this@AdViewModel, type, event, errorCode, errorMsg, adId, requestId, platform
            )
        }
    }

    /**
     * Hands the fields of [info] and [reqId] to the ecpm report coroutine
     */
    fun reportEcpm(info: MediationAdEcpmInfo, reqId: String) {
        // Fields are read before launch, so the coroutine uses the values as they were when
        // reportEcpm was called.
        val sdkName = info.sdkName
        val customSdkName = info.customSdkName
        val slotId = info.slotId
        val levelTag = info.levelTag
        val ecpm = info.ecpm
        val reqBiddingType = info.reqBiddingType
        val errorMsg = info.errorMsg
        val requestId = info.requestId
        val ritType = info.ritType
        val segmentId = info.segmentId
        val channel = info.channel
        val subChannel = info.subChannel
        val abTestId = info.abTestId
        val scenarioId = info.scenarioId
        val customData = info.customData
        viewModelScope.launch {
            submitAdRequestCoroutine(this@AdViewModel, EcpmReport(
                sdkName, customSdkName, slotId, levelTag, ecpm, reqBiddingType, errorMsg,
                requestId, ritType, segmentId, channel, subChannel, abTestId, scenarioId, customData,
                reqId
            ))
        }
    }

    companion object {
        @JvmStatic
        fun reportGdt(
            model: AdViewModel, slotId: String?, ecpm: String?, requestId: String?, ritType: String?,
            reqId: String?
        ) {
            model.viewModelScope.launch {
                submitAdRequestCoroutine(model, EcpmReport(
                    "gdt", null, slotId, null, ecpm, 0, null, requestId, ritType,
                    null, null, null, null, null, null, reqId
                ))
            }
        }
    }
}
