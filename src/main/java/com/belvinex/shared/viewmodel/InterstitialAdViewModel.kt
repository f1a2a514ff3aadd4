package com.belvinex.shared.viewmodel

import android.app.Activity
import android.app.Application
import cache.AdCache
import storage.PreferenceStorage
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.model.AdConfig

// Placeholder for the ads work's InterstitialAdViewModel: only what the browser screen's handlers call.
class InterstitialAdViewModel() : ViewModel() {
    // The constructor and list that ComponentProvider's ad slot 3 uses.
    constructor(application: Application, rewardCache: AdCache, interstitialCache: AdCache, splashCache: AdCache, preferenceStorage: PreferenceStorage) : this()
    var adPlatforms: List<String> = emptyList()
    val config = MutableLiveData<AdConfig?>()
    val adConfig = config
    var isLoading = false
    var isPendingShow = false
    var requestId: String? = null
    var retryCount = 0

    fun loadAd(activity: Activity, interstitial: AdConfig.Interstitial, showWhenLoaded: Boolean) = Unit

    fun showAd(activity: Activity, config: AdConfig) = Unit
}
