/*
 * Builds the identification headers from package info and Build fields each time values() is
 * called.
 */
package remote

import android.os.Build
import com.selnera.smartcookie.Hilt_BrowserApp
import storage.PreferenceStorage

/**
 * The headers that tell the app's API which app, version and device a request comes from.
 */
class AppHeaders(val app: Hilt_BrowserApp, val preferenceStorage: PreferenceStorage) {
    fun values(): Map<String, String> {
        // Looks up the app's own package with flag 0, so no extra data is asked for. A null
        // versionName is sent as an empty string.
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        return mapOf(
            "X-App-Package" to app.packageName,
            "X-App-Version" to (info.versionName ?: ""),
            "X-Os-Version" to Build.VERSION.RELEASE,
            "X-Device-Model" to Build.MODEL
        )
    }
}
