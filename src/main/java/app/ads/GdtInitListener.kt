/*
 * Receives the GDT ad SDK's start result, records it in the shared AdSdkState flags and forwards
 * it to the registered state listener as an initialized or failed event. After either outcome it
 * fires onAllInitCompleted only if the other SDK's flag is already set.
 */
package app.ads

import android.util.Log
import event.AdPlatform
import com.qq.e.comm.managers.GDTAdSdk

class GdtInitListener : GDTAdSdk.OnStartListener {

    override fun onStartFailed(exception: Exception) {
        Log.d("TAds", "gdt sdk init failed ${exception.message}")
        // GDT is marked done even on failure, so a failed start still counts toward the
        // all-completed check below.
        AdSdkState.gdtInitialized = true
        AdSdkState.gdtSucceeded = false
        AdSdkState.adStateListener?.onAdFailed(
            AdPlatform.GDT,
            0,
            exception.message.toString()
        )
        // gdtInitialized was just set, so in practice this waits only on the other SDK's flag.
        if (AdSdkState.otherSdkInitialized && AdSdkState.gdtInitialized) {
            Log.d("TAds", "all sdk init completed")
            AdSdkState.adStateListener?.onAllInitCompleted()
        }
    }

    override fun onStartSuccess() {
        Log.d("TAds", "gdt sdk init success")
        AdSdkState.gdtInitialized = true
        AdSdkState.gdtSucceeded = true
        AdSdkState.adStateListener?.onAdInitialized(AdPlatform.GDT)
        if (AdSdkState.otherSdkInitialized && AdSdkState.gdtInitialized) {
            Log.d("TAds", "all sdk init completed")
            AdSdkState.adStateListener?.onAllInitCompleted()
        }
    }
}
