/*
 * Holds the injected DataStore and adds no behaviour of its own.
 */
package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class PreferenceStorageImpl(override val dataStore: DataStore<Preferences>) : PreferenceStorage
