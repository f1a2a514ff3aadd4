/*
 * Serializes the config to a JSON string and stores it in the preferences DataStore through
 * SaveConfigBlock. AdEventCollector launches this after a successful config load.
 */
package app.ads

import androidx.datastore.preferences.core.edit
import ads.model.ProfileData
import com.belvinex.shared.viewmodel.SplashAdViewModel
import kotlinx.serialization.json.Json
import storage.SaveConfigBlock

/**
 * 将广告配置保存到磁盘
 */
suspend fun saveCachedConfigCoroutine(viewModel: SplashAdViewModel, config: ProfileData) {
    val data = Json.Default.encodeToString(ProfileData.serializer(), config)
    viewModel.preferences.dataStore.edit(SaveConfigBlock(data, null))
}
