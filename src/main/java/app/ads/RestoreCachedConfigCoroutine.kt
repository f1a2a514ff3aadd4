/*
 * Reads the cached config string from DataStore, decodes it as ProfileData JSON, and publishes it
 * to the view model's flow and LiveData.
 */
package app.ads

import ads.model.ProfileData
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import storage.PreferenceValueFlow

/**
 * 从磁盘恢复缓存的广告配置
 */
suspend fun restoreCachedConfigCoroutine(viewModel: InterstitialAdViewModel) {
    val rawValue = PreferenceValueFlow(viewModel.preferences.dataStore.data, 0)
        .first() as String?

    if (!rawValue.isNullOrEmpty()) {
        // Null or empty values are skipped, but malformed JSON makes decodeFromString throw.
        val config = Json.Default.decodeFromString(ProfileData.serializer(), rawValue)
        viewModel.configFlow.value = config
        viewModel.configLiveData.postValue(config)
    }
}
