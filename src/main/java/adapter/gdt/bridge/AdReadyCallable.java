/*
 * Reports, when called, whether the holder's banner view can be shown, as a mediation ready-status
 * constant.
 */
package adapter.gdt.bridge;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class AdReadyCallable implements Callable<Object> {

	public final BannerAdHolder owner;

	public AdReadyCallable(BannerAdHolder owner) {
		this.owner = owner;
	}

	@Override
	public Object call() {
		UnifiedBannerView adView = owner.adView;
		// A null view and a view whose isValid is false both give the not-ready status.
		return adView != null && adView.isValid() ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
	}
}
