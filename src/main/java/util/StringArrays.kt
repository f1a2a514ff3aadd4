package util

import android.content.Context
import android.util.Log

/**
 * Logging and the fragment context check of the Hilt screens.
 */
object StringArrays {
    private const val TAG = "SmartCookie"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    /**
     * Whether a fragment keeps answering getContext() after it is detached. Hilt's fix for that
     * stays on, as by default, so this is false.
     */
    @JvmStatic
    fun isValidContext(context: Context?): Boolean = false

    /**
     * Whether [url] contains any of the non-blank [patterns], for example a whitelisted host.
     */
    @JvmStatic
    fun matchesAny(url: String, patterns: Array<String>): Boolean = patterns.any { it.isNotBlank() && url.contains(it) }
}
