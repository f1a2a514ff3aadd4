/*
 * Runs on a task queue to make an AdSlotManager load ads for the stored context and slot values,
 * then records this task's class name with TaskExecutor.
 */
package adapter.gdt.bridge;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class SlotLoadTask implements Runnable {

	public final Context context;
	public final MediationAdSlotValueSet slotValues;
	public final AdSlotManager owner;

	public SlotLoadTask(AdSlotManager owner, Context context, MediationAdSlotValueSet slotValues) {
		this.owner = owner;
		this.context = context;
		this.slotValues = slotValues;
	}

	@Override
	public void run() {
		Context context = this.context;
		owner.load(context, slotValues);
		// Recording follows the load call, so an exception from load skips it.
		TaskExecutor.record(context, SlotLoadTask.class.getName());
	}
}
