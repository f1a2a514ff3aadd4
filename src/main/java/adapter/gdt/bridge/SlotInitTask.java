/*
 * Runs on a task queue to initialise an AdLoaderContext with the stored context and slot values,
 * then records this task's class name with TaskExecutor.
 */
package adapter.gdt.bridge;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class SlotInitTask implements Runnable {

	public final MediationAdSlotValueSet slotValues;
	public final AdLoaderContext adLoader;
	public final Context context;

	public SlotInitTask(AdLoaderContext adLoader, MediationAdSlotValueSet slotValues, Context context) {
		this.adLoader = adLoader;
		this.slotValues = slotValues;
		this.context = context;
	}

	@Override
	public void run() {
		adLoader.init(context, slotValues);
		// Recording comes after init, so it happens only when init returns without throwing.
		TaskExecutor.record(context, SlotInitTask.class.getName());
	}
}
