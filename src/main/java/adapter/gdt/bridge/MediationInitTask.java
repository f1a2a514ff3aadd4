/*
 * A Runnable that, when run, calls loadNativeAd on the stored JsonValueWriter with the application
 * context and the slot value set. It then reports completion to TaskExecutor.onTaskFinished under
 * this class's name.
 */
package adapter.gdt.bridge;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class MediationInitTask implements Runnable {

    public final JsonValueWriter initializer;
    public final Context context;
    public final MediationAdSlotValueSet slotValueSet;

    public MediationInitTask(JsonValueWriter initializer, Context context, MediationAdSlotValueSet slotValueSet) {
        this.initializer = initializer;
        this.context = context;
        this.slotValueSet = slotValueSet;
    }

    @Override
    public final void run() {
        Context context = this.context;
        // The context must be non-null, and both calls use its application context rather than the
        // context itself.
        Context appcontext = context.getApplicationContext();
        initializer.loadNativeAd(appcontext, this.slotValueSet);
        // Reached only when loadNativeAd returns normally; if loading throws, completion is not
        // reported.
        TaskExecutor.onTaskFinished(context.getApplicationContext(), MediationInitTask.class.getName());
    }
}
