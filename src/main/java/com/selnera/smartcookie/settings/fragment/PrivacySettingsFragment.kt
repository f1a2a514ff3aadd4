package com.selnera.smartcookie.settings.fragment

import android.os.Bundle
import io.reactivex.Scheduler
import preference.BrowserPreferences

// Placeholder of the privacy settings screen, which the settings work writes: only the members
// that PrivacyToggleAction and PrivacySyncAction call.
class PrivacySettingsFragment : AbstractSettingsFragment() {
    lateinit var userPreferences: BrowserPreferences
    lateinit var databaseScheduler: Scheduler
    lateinit var mainScheduler: Scheduler

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) = Unit

    fun enableLocationBeforePreferenceChanger() = userPreferences.updateLocationPermission(true)

    fun disableLocationBeforePreferenceChanger() = userPreferences.updateLocationPermission(false)

    fun restoreFromBackup() = Unit

    fun onRestoreComplete() = Unit

    fun backupItems() = Unit

    fun onBackupComplete() = Unit
}
