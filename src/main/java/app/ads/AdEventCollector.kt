/*
 * Collects flow values in one of three modes chosen by kind, and casts owner to a different type
 * in each mode. Kind 0 logs an ad report result for an AdEvent owner. Kind 1 applies an ad config
 * result to a SplashAdViewModel owner. Any other kind stores the first value in a Ref.ObjectRef
 * owner and aborts the flow. If kind and owner type don't match, the cast in emit throws
 * ClassCastException. The file-level suppression lets this file reference the coroutines library's
 * internal AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads

import android.util.Log
import androidx.lifecycle.viewModelScope
import ads.model.ProfileData
import com.belvinex.shared.viewmodel.SplashAdViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess
import event.AdEvent

/**
 * 广告通用事件收集器
 *
 * 根据类型处理广告上报结果、广告配置结果，或记录首个值后中止收集。
 */
class AdEventCollector(
    val owner: Any,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as ApiResult
                val type = owner as AdEvent
                // ApiResultUtils.isSuccess decides success, but the failure branch also requires
                // an ApiFailure, so a result that is neither is not logged at all.
                if (ApiResultUtils.isSuccess(result)) {
                    Log.d("TAds", "ad report $type success")
                } else if (result is ApiFailure) {
                    val errorMsg = ApiResultUtils.getErrorInfo(result)?.message
                    Log.d("TAds", "ad report $type fail: $errorMsg")
                }
            }
            1 -> {
                val result = value as ApiResult
                val viewModel = owner as SplashAdViewModel
                if (ApiResultUtils.isSuccess(result)) {
                    Log.d("TAds", "ad config success")
                    // If the result is not an ApiSuccess, or its data is null, newConfig is null
                    // and nothing is saved or published.
                    val newConfig = (result as? ApiSuccess)?.data as ProfileData?
                    if (newConfig != null) {
                        // 异步保存配置，不阻塞当前收集
                        viewModel.viewModelScope.launch {
                            // The launched save is not awaited, so collection continues without
                            // waiting for the disk write.
                            saveCachedConfigCoroutine(viewModel, newConfig)
                        }
                        // configFlow changes synchronously, while postValue reaches LiveData
                        // observers later on the main thread.
                        viewModel.configFlow.value = newConfig
                        viewModel.configLiveData.postValue(newConfig)
                    }
                } else if (result is ApiFailure) {
                    val errorMsg = ApiResultUtils.getErrorInfo(result)?.message
                    Log.d("TAds", "ad config fail: $errorMsg")
                    // Failure is signalled on both channels. A result that is neither a success
                    // nor an ApiFailure changes nothing.
                    viewModel.configFailedFlow.value = true
                    viewModel.configFailedLiveData.postValue(true)
                }
            }
            else -> {
                // 记录首个值并中止收集
                @Suppress("UNCHECKED_CAST")
                (owner as Ref.ObjectRef<Any?>).element = value
                // Throwing AbortFlowException tagged with this collector ends collection after one
                // value, so the Ref holds only the first emission.
                throw AbortFlowException(this)
            }
        }
    }
}
