/*
 * Wraps a request-id lookup as a Callable so it can run on an executor. The constructor stores a
 * Bridge and an integer type, and call() casts the bridge to the class that type selects and
 * returns its getRequestId(). GdtNativeAd submits it with type 0 to TaskExecutor and waits at most
 * 500 ms for the answer.
 */
package adapter.gdt.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.concurrent.Callable;

public final class BridgeCallDispatcher implements Callable {

    public final Bridge bridge;
    /**
     * Selects the cast in call(). Each of 0 through 12 names one class, and any other value,
     * negative ones included, falls to the default AdResultTask case.
     */
    public final int type;

    public BridgeCallDispatcher(Bridge bridge, int type) {
        this.type = type;
        this.bridge = bridge;
    }

    @Override
    public final Object call() {
        Object result;
        // The type must match the real class of bridge, or the cast throws ClassCastException out
        // of call(). GdtNativeAd's request-id branch catches any Throwable from waiting on the
        // result and returns null in that case.
        switch (this.type) {
            case 0:
                GdtNativeAd gdtNativeAd = (GdtNativeAd) this.bridge;
                result = gdtNativeAd.getRequestId();
                break;
            case 1:
                MediationNativeBidAd mediationNativeBidAd = (MediationNativeBidAd) this.bridge;
                result = mediationNativeBidAd.getRequestId();
                break;
            case 2:
                BannerAdHolder bannerAdHolder = (BannerAdHolder) this.bridge;
                result = bannerAdHolder.getRequestId();
                break;
            case 3:
                NativeAdWrapper nativeAdWrapper = (NativeAdWrapper) this.bridge;
                result = nativeAdWrapper.getRequestId();
                break;
            case 4:
                BridgeAdHolder bridgeAdHolder = (BridgeAdHolder) this.bridge;
                result = bridgeAdHolder.getRequestId();
                break;
            case 5:
                MediationAdHolder mediationAdHolder = (MediationAdHolder) this.bridge;
                result = mediationAdHolder.getRequestId();
                break;
            case 6:
                BidAdHolder bidAdHolder = (BidAdHolder) this.bridge;
                result = bidAdHolder.getRequestId();
                break;
            case 7:
                WinNoticeTask winNoticeTask = (WinNoticeTask) this.bridge;
                result = winNoticeTask.getRequestId();
                break;
            case 8:
                gdtads.DrawViewHolder drawViewHolder = (gdtads.DrawViewHolder) this.bridge;
                result = drawViewHolder.getRequestId();
                break;
            case 9:
                gdtads.AdStateTask adStateTask = (gdtads.AdStateTask) this.bridge;
                result = adStateTask.getRequestId();
                break;
            case 10:
                gdtads.AdRequestTask adRequestTask = (gdtads.AdRequestTask) this.bridge;
                result = adRequestTask.getRequestId();
                break;
            case 11:
                gdtads.AdCallbackTask adCallbackTask = (gdtads.AdCallbackTask) this.bridge;
                result = adCallbackTask.getRequestId();
                break;
            case 12:
                gdtads.AdCleanupTask adCleanupTask = (gdtads.AdCleanupTask) this.bridge;
                result = adCleanupTask.getRequestId();
                break;
            default:
                gdtads.AdResultTask adResultTask = (gdtads.AdResultTask) this.bridge;
                result = adResultTask.getRequestId();
                break;
        }
        // May be null. For example, GdtNativeAd.getRequestId returns null when there is no ad data
        // or no request_id extra.
        return result;
    }
}
