/*
 * A DataStore edit block that stores a JSON string under the ad config key, which
 * PreferenceValueFlow reads back.
 */
package storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** DataStore edit that stores [data] as the cached ad config. */
class SaveConfigBlock(val data: String, val completion: Any?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Replaces any earlier value. DataStore persists it when it completes the edit.
        preferences[AD_CONFIG] = data
    }

    companion object {
        /** Key of the cached ad config (JSON). */
        @JvmField
        val AD_CONFIG = stringPreferencesKey("ad_config")
    }
}
