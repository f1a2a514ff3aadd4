package app.bookmark

import android.app.Application
import app.util.AppUtils

/**
 * Builds the bookmark page of a tab.
 */
class BookmarkPageFactory(
    val application: Application,
    val bookmarkRepository: Any,
    val suggestionsRepository: Any,
    val databaseScheduler: Any,
    val ioScheduler: Any,
    val appUtils: AppUtils
)
