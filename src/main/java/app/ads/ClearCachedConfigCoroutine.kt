/*
 * Edits the view model's preferences DataStore with a ClearConfigBlock built from the given key
 * and suspends until the edit completes.
 */
package app.ads

import androidx.datastore.preferences.core.edit
import com.belvinex.shared.viewmodel.SplashAdViewModel
import storage.ClearConfigBlock

/**
 * 以给定字符串编辑本地偏好存储
 */
suspend fun clearCachedConfigCoroutine(viewModel: SplashAdViewModel, key: String) {
    viewModel.preferences.dataStore.edit(ClearConfigBlock(key, null))
}
