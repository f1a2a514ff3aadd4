package app.history

import android.app.Application
import android.content.res.Resources
import app.util.AppUtils

/**
 * Builds the history page of a tab.
 */
class HistoryPageFactory(
    val appUtils: AppUtils,
    val application: Application,
    val historyRepository: Any,
    val resources: Resources
)
