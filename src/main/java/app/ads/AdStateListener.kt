/*
 * A callback for ad SDK init outcomes: one call per platform success or failure, then one final
 * call.
 */
package app.ads

import event.AdPlatform

/** Told how the ad SDKs' init went, per platform and once all have ended. */
interface AdStateListener {
    fun onAdInitialized(platform: AdPlatform)

    fun onAdFailed(platform: AdPlatform, code: Int, message: String)

    fun onAllInitCompleted()
}
