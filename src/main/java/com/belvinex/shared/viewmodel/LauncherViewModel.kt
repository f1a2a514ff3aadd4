package com.belvinex.shared.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.usecase.PreferenceUseCase

/**
 * Placeholder of the launcher work's view model.
 */
class LauncherViewModel(application: Application, val first: PreferenceUseCase, val second: PreferenceUseCase) :
    AndroidViewModel(application)
