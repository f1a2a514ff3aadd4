package app.ads

import event.AdCallback

/** Told how the ad SDKs' init went, per platform and once all have ended. */
interface AdStateListener {
    fun onAdInitialized(platform: AdCallback)

    fun onAdFailed(platform: AdCallback, code: Int, message: String)

    fun onAllInitCompleted()
}
