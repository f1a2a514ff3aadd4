/*
 * Holds the debug flag of the developer settings file, which reads false until true is written.
 */
package preference

import android.content.SharedPreferences

/**
 * The developer settings, in the SharedPreferences file "developer_settings".
 */
class DeveloperSettings(val preferences: SharedPreferences) {
    var debugEnabled by preferences.booleanPreference("debugEnabled", false)
}
