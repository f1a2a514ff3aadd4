package browser

import helper.ApplicationHelper
import preference.BrowserPreferences
import preference.DeveloperSettings

/**
 * The settings a browser tab applies to its web view.
 */
class BrowserSettings(
    val userPreferences: BrowserPreferences,
    val developerSettings: DeveloperSettings,
    val applicationHelper: ApplicationHelper
)
