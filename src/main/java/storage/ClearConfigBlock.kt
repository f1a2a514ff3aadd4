/*
 * A DataStore edit block that removes one string key; removing an absent key changes nothing.
 */
package storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** DataStore edit that removes the string preference named [key]. */
class ClearConfigBlock(val key: String, val completion: Any?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(stringPreferencesKey(key))
    }
}
