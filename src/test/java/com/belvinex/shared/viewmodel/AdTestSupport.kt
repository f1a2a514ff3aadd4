package com.belvinex.shared.viewmodel

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import cache.AdCache
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.ApiService
import remote.ApiStandInServer
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import storage.PreferenceStorage
import storage.PreferenceStorageImpl
import java.io.File
import java.time.Duration

/** Preference storage over a DataStore in a fresh file. */
fun testStorage(): PreferenceStorage = PreferenceStorageImpl(PreferenceDataStoreFactory.create {
    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
})

fun apiOf(server: ApiStandInServer): ApiService = Retrofit.Builder()
    .baseUrl(server.url)
    .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
    .build()
    .create(ApiService::class.java)

/** The three caches in the order the ad view models take them. */
fun cachesOf(server: ApiStandInServer): List<AdCache> = apiOf(server).let { api -> (0..2).map { AdCache(api, it) } }

fun splashModel(server: ApiStandInServer, storage: PreferenceStorage = testStorage()): SplashAdViewModel =
    cachesOf(server).let { SplashAdViewModel(RuntimeEnvironment.getApplication(), it[0], it[1], it[2], storage) }

fun interstitialModel(server: ApiStandInServer, storage: PreferenceStorage = testStorage()): InterstitialAdViewModel =
    cachesOf(server).let { InterstitialAdViewModel(RuntimeEnvironment.getApplication(), it[0], it[1], it[2], storage) }

/** Runs the main looper until [done] holds, for work that also runs on other threads. */
fun await(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (done()) return
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}
