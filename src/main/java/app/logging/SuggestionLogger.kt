/*
 * Writes messages at debug level to Android's log under the given tag.
 */
package app.logging

import android.util.Log

/**
 * The app's logger.
 */
class SuggestionLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
