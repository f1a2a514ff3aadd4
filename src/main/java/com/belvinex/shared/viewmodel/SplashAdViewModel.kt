package com.belvinex.shared.viewmodel

import android.app.Application
import cache.AdCache
import storage.PreferenceStorage

/**
 * Placeholder of the launcher work's splash view model.
 */
class SplashAdViewModel(application: Application, a: AdCache, b: AdCache, c: AdCache, storage: PreferenceStorage) :
    AdViewModel(application, a, b, c, storage)
