/*
 * Shows the debug preference screen and binds its one switch to developerPreferences. The
 * preference XML is added in onCreatePreferences, which PreferenceFragmentCompat calls during its
 * own onCreate, so the binding must come after super.onCreate.
 */
package com.selnera.smartcookie.settings.fragment

import android.os.Bundle
import app.dispatch.LambdaDispatcher
import com.selnera.smartcookie.R
import preference.DeveloperSettings

/**
 * The debug settings: one switch, which stores debugEnabled and tells the user to restart.
 */
class DebugSettingsFragment : Hilt_DebugSettingsFragment() {
    /** Injected on attach by Hilt_DebugSettingsFragment. */
    lateinit var developerPreferences: DeveloperSettings

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preference_debug)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // developerPreferences is set on attach, which comes before onCreate, so it is ready here.
        bindSwitchPreference("debugEnabled", developerPreferences.debugEnabled, true, null, LambdaDispatcher(this, 18))
    }
}
