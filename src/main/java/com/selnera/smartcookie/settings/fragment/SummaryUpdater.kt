package com.selnera.smartcookie.settings.fragment

import androidx.preference.Preference

/**
 * Handed to a preference's click action by [AbstractSettingsFragment.bindPreference], together
 * with the preference it belongs to.
 */
class SummaryUpdater(val preference: Preference)
