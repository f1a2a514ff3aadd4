/*
 * Passes native ad load results from the ad SDK to the owner's mediation callback as either one
 * wrapped ad or a failure.
 */
package adapter.gdt.bridge;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 内部listener
 */
public final class NativeAdLoadListener implements NativeADUnifiedListener {

	public final AdLoaderContext owner;

	public NativeAdLoadListener(AdLoaderContext owner) {
		this.owner = owner;
	}

	@Override
	public void onADLoaded(List<NativeUnifiedADData> list) {
		AdLoaderContext owner = this.owner;
		// Only the first non-null ad is wrapped and reported, and then the method returns; a list
		// holding only nulls reports nothing, while a null or empty list reports failure 80001.
		if(list != null && list.size() > 0) {
			for(NativeUnifiedADData ad : list) {
				if(ad != null) {
					owner.callback.notifyAdSuccess(new NativeAdWrapper(owner, ad, owner.context, owner.slotValues), owner.slotValues);
					return;
				}
			}
		} else {
			owner.callback.notifyAdFailed(80001, "load list is empty");
		}
	}

	@Override
	public void onNoAD(AdError adError) {
		AdLoaderContext owner = this.owner;
		// A null error still reports a failure, using code 80001.
		if(adError != null) {
			owner.callback.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
		} else {
			owner.callback.notifyAdFailed(80001, "error is null");
		}
	}
}
