/*
 * Collects eCPM report results from a flow and logs whether each one succeeded. It keeps no state,
 * so the single INSTANCE serves every collection.
 */
package app.ads;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import result.ApiFailure;
import result.ApiResult;
import result.ErrorInfo;

/** 记录广告 eCPM 上报的结果（成功/失败）。 */
public final class EcpmReporter implements FlowCollector {
    public static final EcpmReporter INSTANCE = new EcpmReporter();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ApiResult result = (ApiResult) value;
        // Results that are neither successful nor an ApiFailure are not logged.
        if (ApiResultUtils.isSuccess(result)) {
            Log.d("TAds", "ad ecpm report success");
        } else if (result instanceof ApiFailure) {
            ErrorInfo error = ApiResultUtils.getErrorInfo(result);
            // Logs the ErrorInfo message, or "null" when the failure carries none.
            Log.d("TAds", "ad ecpm report fail: " + (error != null ? error.message : null));
        }
        // Returns Unit at once, so emit never suspends.
        return Unit.INSTANCE;
    }
}
