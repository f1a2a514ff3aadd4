/*
 * Exposes the app's preferences DataStore to its users.
 */
package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The app's DataStore preferences.
 */
interface PreferenceStorage {
    val dataStore: DataStore<Preferences>
}
