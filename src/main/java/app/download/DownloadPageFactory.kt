package app.download

import android.app.Application
import app.util.AppUtils

/**
 * Builds the downloads page of a tab.
 */
class DownloadPageFactory(
    val application: Application,
    val userPreferences: Any,
    val downloadRepository: Any,
    val appUtils: AppUtils
)
