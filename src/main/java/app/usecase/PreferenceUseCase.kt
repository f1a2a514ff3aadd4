/*
 * Reads or stores the privacy-consent flag in the DataStore of PreferenceStorage. It always does
 * the work on the dispatcher it was given, whatever context calls execute.
 */
package app.usecase

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import storage.PreferenceStorage

/**
 * The user's consent to the privacy policy, on [dispatcher]: kind 0 tells whether it is still needed,
 * kind 1 stores it.
 */
class PreferenceUseCase(
    val storage: PreferenceStorage,
    val dispatcher: CoroutineDispatcher,
    val kind: Int
) {
    suspend fun execute(): Boolean = withContext(dispatcher) {
        val dataStore = storage.dataStore
        when (kind) {
            // This reads only the first snapshot of the store. A missing key reads as null, so
            // consent stays needed until true has been stored.
            0 -> dataStore.data.first()[PRIVACY_AGREED] != true
            else -> {
                dataStore.edit { it[PRIVACY_AGREED] = true }
                // The store kind reports that consent is no longer needed.
                false
            }
        }
    }

    companion object {
        val PRIVACY_AGREED = booleanPreferencesKey("privacy_agreed")
    }
}
