/*
 * Tests how the ad config is fetched, cached and restored. SplashAdViewModel.loadConfig fetches
 * the server's profile, publishes it in configLiveData and configFlow, and stores it under
 * SaveConfigBlock.AD_CONFIG. An InterstitialAdViewModel built on the same storage then holds the
 * config without calling loadConfig. A later fetch from a closed server sets configFailedLiveData,
 * and clearConfig removes the stored entry.
 */
package com.belvinex.shared.viewmodel

import ads.model.InterstitialAdModel
import ads.model.ProfileData
import ads.model.SplashAdModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.ApiStandInServer
import storage.PreferenceStorage
import storage.SaveConfigBlock

@RunWith(RobolectricTestRunner::class)
class SplashAdViewModelTest {
    private val server = ApiStandInServer(
        ProfileData(
            enabled = true, csjAppId = "c-app",
            splash = SplashAdModel(true, "gdt", "fallback-1", "g-app", csjAdId = "splash-1"),
            interstitial = InterstitialAdModel(isEnable = true, isEnableFire = true, fireLottieUrl = "https://cdn.example/fire.json")
        )
    )

    @After
    fun tearDown() = server.close()

    /**
     * Reads the stored config straight from the DataStore on the IO dispatcher, and returns null
     * when nothing is stored.
     */
    private fun stored(storage: PreferenceStorage) = runBlocking(Dispatchers.IO) { storage.dataStore.data.first()[SaveConfigBlock.AD_CONFIG] }

    @Test
    fun fetchedConfigIsCachedAndRestoredForTheBrowser() {
        val storage = testStorage()
        val splash = splashModel(server, storage)
        splash.loadConfig()
        await { splash.configLiveData.value != null && stored(storage) != null }
        assertEquals(server.config, splash.configLiveData.value)
        assertEquals(server.config, splash.configFlow.value)
        assertNull(splash.errorFlow.value)

        val restored = interstitialModel(server, storage)
        // This model is only constructed here and never asked to load.
        await { restored.configLiveData.value != null }
        assertEquals(server.config, restored.configLiveData.value)
        assertEquals(server.config, restored.configFlow.value)
        assertNull(restored.errorFlow.value)
    }

    @Test
    fun aFailedFetchIsFlaggedAndClearingDropsTheCache() {
        val storage = testStorage()
        splashModel(server, storage).apply { loadConfig() }
        await { stored(storage) != null }
        // Closing the server makes the next fetch fail, while the earlier config stays in storage.
        server.close()

        val splash = splashModel(server, storage)
        splash.loadConfig()
        await { splash.configFailedLiveData.value == true }
        splash.clearConfig()
        await { stored(storage) == null }
    }
}
