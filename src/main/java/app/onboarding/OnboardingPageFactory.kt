package app.onboarding

import android.app.Application
import android.content.res.Resources
import app.util.AppUtils

/**
 * Builds the onboarding page of a tab.
 */
class OnboardingPageFactory(
    val application: Application,
    val searchEngineProvider: Any,
    val thumbnailSource: AppUtils,
    val userPreferences: Any,
    val resources: Resources,
    val historyRepository: Any,
    val appUtils: AppUtils
)
