package com.selnera.smartcookie.settings.fragment

import androidx.preference.PreferenceFragmentCompat

// Placeholder of the first commit's AbstractSettingsFragment, which the settings work builds:
// delete this file when that file leaves the pending list.
abstract class AbstractSettingsFragment : PreferenceFragmentCompat()
