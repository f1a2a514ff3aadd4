package hosts

import android.content.SharedPreferences
import preference.stringPreference

/**
 * The ad-block settings, in the SharedPreferences file "ad_block_settings".
 */
class AdBlockSettings(val preferences: SharedPreferences) {
    /**
     * Identifies the source the stored hosts came from; empty before the first fetch.
     */
    var selectedHostsSource by preferences.stringPreference("selectedHostsSource", "")
}
