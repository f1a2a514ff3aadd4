package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** Preference storage backed by a DataStore, which the ad view models edit directly. */
interface PreferenceStore {
    val dataStore: DataStore<Preferences>

    companion object {
        /** Key of the cached ad config (JSON). */
        @JvmField
        val AD_CONFIG = stringPreferencesKey("ad_config")
    }
}
