/*
 * Holds the preferencesDataStore delegate for the app's single DataStore file. Reading the
 * delegate with a Context yields the store. The companion lists the property so it can be passed
 * as the KProperty the delegate expects.
 */
package modules

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Module of the app's DataStore, file [DATA_STORE_NAME]. The application's one module holds the
 * delegate, so every PreferenceStorage of the app reads the same store.
 */
class PreferencesModule {
    /**
     * DataStore allows only one active instance per file, so a second delegate on the same name
     * must not be created.
     */
    val dataStoreDelegate: ReadOnlyProperty<Context, DataStore<Preferences>> = preferencesDataStore(DATA_STORE_NAME)

    companion object {
        const val DATA_STORE_NAME = "app_preferences"

        /**
         * The properties read through the delegate; the first is the DataStore's.
         */
        val delegatedProperties: Array<KProperty<*>> = arrayOf(PreferencesModule::dataStoreDelegate)
    }
}
