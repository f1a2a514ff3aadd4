package com.selnera.smartcookie.settings.fragment

import android.os.Bundle
import preference.DeveloperSettings

/**
 * Placeholder of the debug settings screen, which the settings work writes.
 */
class DebugSettingsFragment : Hilt_DebugSettingsFragment() {
    lateinit var developerPreferences: DeveloperSettings

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }
}
