/*
 * Reads the stored consent once, when the view model is created. The same answer goes to a
 * StateFlow and to a LiveData, and consentStore is only held for other callers.
 */
package com.belvinex.shared.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.PreferenceUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Launcher state: whether the privacy policy still needs the user's consent. [consentNeeded] reads the
 * stored consent, [consentStore] stores it (run by LauncherSyncJob).
 */
class LauncherViewModel(
    application: Application,
    val consentNeeded: PreferenceUseCase,
    val consentStore: PreferenceUseCase
) : AndroidViewModel(application) {

    /** True while the privacy policy sheet is needed. */
    val policySheetNeeded = MutableStateFlow(true)

    /** Posted once the stored consent is read, then false on agreement: true shows the sheet. */
    val consentState = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            // execute switches to the use case's dispatcher, and the assignments below run back in
            // viewModelScope's main context. setValue on LiveData needs that main thread.
            val needed = consentNeeded.execute()
            policySheetNeeded.value = needed
            consentState.value = needed
        }
    }
}
