package storage

import androidx.datastore.preferences.core.MutablePreferences

/** DataStore edit that stores [data] as the cached ad config. */
class SaveConfigBlock(val data: String, val completion: Any?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceStore.AD_CONFIG] = data
    }
}
