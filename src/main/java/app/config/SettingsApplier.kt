package app.config

import android.app.Application

/**
 * Applies the browser settings to the screen.
 */
class SettingsApplier(val userPreferences: Any, val application: Application)
