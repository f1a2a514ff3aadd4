/*
 * Bridges a template-rendered native ad to the mediation SDK. The SDK calls call with an int
 * method code and a value set, and each handled code acts on the shared adView. When isAsync is
 * set, rendering, win and loss notices and request-id lookups go through TaskExecutor instead of
 * touching the view directly, while destroy always posts to the main thread. cacheOwner must be
 * set before the destroy code arrives, and destroyed is volatile so other threads see the flag
 * once it is written.
 */
package adapter.gdt.bridge;

import android.os.Handler;
import android.os.Looper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 模板渲染的原生广告
 */
public final class MediationNativeBidAd extends MediationNativeAd {

	public AdSlotManager cacheOwner;
	public NativeExpressADView adView;
	public boolean isAsync;
	public volatile boolean destroyed;

	public MediationNativeBidAd(MediationAdLoaderImpl loader, Bridge bridge) {
		super(loader, bridge);
	}

	@Override
	public Object call(int method, ValueSet values, Class returnType) {
		// 渲染
		if(method == 6083) {
			// Async mode hands rendering to a RenderTask with action 0; otherwise render runs on
			// the calling thread, and a null view is skipped.
			if(isAsync) {
				TaskExecutor.post(new RenderTask(this, 0));
			} else {
				NativeExpressADView adView = this.adView;
				if(adView != null) {
					adView.render();
				}
			}
		}
		// 获取渲染View
		else if(method == 6081) {
			// For server bidding, the view's own eCPM is set back as its bid eCPM before the view
			// is returned.
			if(isServerBidding()) {
				adView.setBidECPM(adView.getECPM());
			}
			return adView;
		}
		// isExpress
		else if(method == 8135) {
			return true;
		}
		// destroyed
		else if(method == 8109) {
			// The flag is set first, so isDestroyed reports true at once, before the cache removal
			// and the main-thread RenderTask with action 1.
			destroyed = true;
			if(cacheOwner.cache != null) {
				cacheOwner.cache.remove(adView);
			}
			new Handler(Looper.getMainLooper()).post(new RenderTask(this, 1));
		}
		// isDestroyed
		else if(method == 8120) {
			return destroyed;
		}
		// nurl
		else if(method == 8142) {
			IBidding ad = adView;
			if(ad != null) {
				try {
					if(isAsync) {
						TaskExecutor.execute(new RenderTask(this, 2));
					} else {
						// Any exception from sending the notice is swallowed, so the SDK call
						// still returns normally.
						ad.sendWinNotification((int) getCpm());
					}
				} catch(Exception ignored) {}
			}
		}
		// lurl
		else if(method == 8144) {
			// A loss notice goes out only when bidding_lose_reason holds a BiddingLossReason; a
			// missing map, a null view or any other value sends nothing.
			Map<String, Object> lossMap = values.objectValue(8006, Map.class);
			if(lossMap != null && adView != null) {
				try {
					Object lossReason = lossMap.get("bidding_lose_reason");
					if(lossReason instanceof MediationConstant.BiddingLossReason) {
						int secondPrice = BridgeConverter.convert((MediationConstant.BiddingLossReason) lossReason);
						if(isAsync) {
							TaskExecutor.execute(new LossNotifyTask(this, secondPrice, 2));
						} else {
							adView.sendLossNotification(0, secondPrice, null);
						}
					}
				} catch(Exception ignored) {}
			}
		}
		// 获取广告平台请求id
		else if(method == 8147) {
			if(isAsync) {
				// The async lookup waits at most 500 ms; a timeout or any other failure is printed
				// and gives null rather than blocking the caller.
				Future<String> future = TaskExecutor.submit(new BridgeCallDispatcher(this, 1));
				try {
					return future.get(500, TimeUnit.MILLISECONDS);
				} catch(Throwable e) {
					e.printStackTrace();
				}
				return null;
			}
			return getRequestId();
		}
		// Codes that return nothing above, and unknown codes, fall through to whatever
		// checkClassType gives for the requested return type.
		return MediationValueUtil.checkClassType(returnType);
	}

	@Override
	public ValueSet values() {
		return null;
	}

	/**
	 * Reads request_id from the view's extra info as a string; a null view, a missing key or any
	 * throwable gives null.
	 */
	public String getRequestId() {
		String requestId = null;
		try {
			LADI adView = this.adView;
			if(adView != null) {
				Object _requestId = adView.getExtraInfo().get("request_id");
				if(_requestId != null) {
					requestId = _requestId.toString();
				}
			}
		} catch(Throwable ignored) {}
		return requestId;
	}
}
