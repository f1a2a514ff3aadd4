/*
 * Answers per device whether a browser feature is available, judged from the running API level
 * alone.
 */
package feature

import android.os.Build
import app.di.BrowserFeature

/**
 * Tells which [BrowserFeature]s this device supports.
 */
object FeatureChecker {

    /**
     * FULL_INCOGNITO needs WebView's per-process data directories, from Android 9 (API 28).
     */
    @JvmStatic
    fun isSupported(feature: BrowserFeature): Boolean = when (feature) {
        // Example: SDK_INT 27 gives false; 28 and up give true.
        BrowserFeature.FULL_INCOGNITO -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }
}
