/*
 * Shared helpers for the ad view-model tests. Storage comes from a DataStore in a new temporary
 * file. The API is Retrofit pointed at the test server. The factory functions give a view model
 * three ApiCall objects plus that storage. edit and await let a test change preferences and wait
 * for cross-thread work while the test thread holds the main looper.
 */
package com.belvinex.shared.viewmodel

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import remote.ApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
    // The temporary file is deleted right away, so only its unique name is used and the store
    // starts empty.
    File.createTempFile("prefs", ".preferences_pb").also { it.delete() }
})

/**
 * ignoreUnknownKeys lets responses carry fields the models lack without failing to decode.
 */
fun apiOf(server: ApiStandInServer): ApiService = Retrofit.Builder()
    .baseUrl(server.url)
    .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
    .build()
    .create(ApiService::class.java)

/** The three API calls in the order the ad view models take them. */
fun apiCallsOf(server: ApiStandInServer): List<ApiCall> = apiOf(server).let { api -> (0..2).map { ApiCall(api, it) } }

/**
 * Both factories build ApiCall objects 0, 1 and 2 over one service and pass them to the view model
 * in that order.
 */
fun splashModel(server: ApiStandInServer, storage: PreferenceStorage = testStorage()): SplashAdViewModel =
    apiCallsOf(server).let { SplashAdViewModel(RuntimeEnvironment.getApplication(), it[0], it[1], it[2], storage) }

fun interstitialModel(server: ApiStandInServer, storage: PreferenceStorage = testStorage()): InterstitialAdViewModel =
    apiCallsOf(server).let { InterstitialAdViewModel(RuntimeEnvironment.getApplication(), it[0], it[1], it[2], storage) }

/** Edits the app's preferences off the main thread, which the test holds. */
fun edit(storage: PreferenceStorage, block: suspend (MutablePreferences) -> Unit) {
    // The edit runs on Dispatchers.IO so it does not block the main thread, and the 10 s timeout
    // turns a hang into a failure.
    runBlocking(Dispatchers.IO) { withTimeout(10_000) { storage.dataStore.edit(block) } }
}

/** Runs the main looper until [done] holds, for work that also runs on other threads. */
fun await(done: () -> Boolean) {
    // Up to 200 rounds of 10 ms of looper time plus 10 ms of real sleep, about four seconds in
    // all, before the final check fails the test.
    repeat(200) {
        // idleFor moves the paused looper's clock forward, so delayed tasks that fall due within
        // 10 ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (done()) return
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}
