package app.ads

import androidx.datastore.preferences.core.edit
import com.belvinex.shared.viewmodel.SplashAdViewModel
import storage.ClearConfigBlock
import storage.PreferenceStore

/**
 * 以给定字符串编辑本地偏好存储
 */
suspend fun clearCachedConfigCoroutine(viewModel: SplashAdViewModel, key: String) {
    val store = viewModel.preferences as PreferenceStore
    // The key is passed to ClearConfigBlock inside one DataStore edit transaction.
    store.dataStore.edit(ClearConfigBlock(key, null))
}
