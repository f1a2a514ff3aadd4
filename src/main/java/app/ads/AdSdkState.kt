/*
 * Process-wide init flags, exposed as plain static fields through @JvmField so Java code reads and
 * writes them directly.
 */
package app.ads

/** Init state of the ad SDKs, shared by the app and the ad screens. */
object AdSdkState {
    /** initAdSdk was called. */
    @JvmField var configured = false
    /** CSJ started successfully. */
    @JvmField var initialized = false
    /** CSJ's start ended, well or not. */
    @JvmField var otherSdkInitialized = false
    @JvmField var gdtInitialized = false
    @JvmField var gdtSucceeded = false
    /**
     * The listener told of init results, or null when none is set.
     */
    @JvmField var adStateListener: AdStateListener? = null
}
