package app.ui

import preference.BrowserPreferences

/**
 * Hands the browser's settings to the actions of the browser screen.
 */
class PreferenceHolder(val preferences: BrowserPreferences)
