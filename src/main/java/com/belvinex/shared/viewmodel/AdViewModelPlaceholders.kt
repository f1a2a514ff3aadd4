package com.belvinex.shared.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import cache.AdCache
import storage.PreferenceStorage

// Placeholders of the first commit's AdViewModel, BannerAdViewModel and FeedAdViewModel, which
// the ads work builds: delete this file when those files leave the pending list.

open class AdViewModel(
    application: Application,
    val rewardCache: AdCache,
    val interstitialCache: AdCache,
    val splashCache: AdCache,
    val preferenceStorage: PreferenceStorage
) : AndroidViewModel(application)

class BannerAdViewModel(application: Application, a: AdCache, b: AdCache, c: AdCache, storage: PreferenceStorage) :
    AdViewModel(application, a, b, c, storage)

class FeedAdViewModel(application: Application, a: AdCache, b: AdCache, c: AdCache, storage: PreferenceStorage) :
    AdViewModel(application, a, b, c, storage)
