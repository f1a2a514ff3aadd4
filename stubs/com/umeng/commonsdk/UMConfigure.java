// Stand-in for the Umeng analytics SDK (com.umeng.commonsdk.UMConfigure), which cannot be had here:
// remembers the privacy-policy grant it was told of.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    /** Stand-in only: the last grant reported, null if none. */
    public static Boolean policyGranted = null;

    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }
}
