package app.clear

import android.webkit.CookieManager
import app.di.BrowserFeature
import bookmark.BookmarkRepository
import com.selnera.smartcookie.IncognitoActivity
import com.selnera.smartcookie.MainActivity
import com.selnera.smartcookie.browser.activity.ThemableBrowserActivity
import download.DownloadDao
import feature.FeatureChecker
import history.HistoryDao
import io.reactivex.functions.Action
import java.io.File

/**
 * Runs one of several clean-up actions on [dataObject], selected by [kind]
 */
class ClearDataAction(
    val dataObject: Any?,
    val kind: Int
) : Action {
    /**
     * kind picks the action. 0 deletes history.html; 1 to 3 empty the bookmark, download
     * or history table; 4 sets cookie acceptance for IncognitoActivity; anything else does so for
     * MainActivity. dataObject must have the matching type: a wrong type throws
     * ClassCastException, and null throws NullPointerException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val historyTitleProvider = dataObject as HistoryTitleProvider?
                val file = File(historyTitleProvider!!.app.filesDir, "history.html")
                if (file.exists()) {
                    file.delete()
                }
            }
            1 -> {
                val bookmarkRepository = dataObject as BookmarkRepository?
                val bookmarkDb = bookmarkRepository!!.database()
                // A null where clause deletes every row.
                bookmarkDb.delete("bookmark", null, null)
                bookmarkDb.close()
            }
            2 -> {
                val downloadRepository = dataObject as DownloadDao?
                val downloadDb = downloadRepository!!.database()
                downloadDb.delete("download", null, null)
                downloadDb.close()
            }
            3 -> {
                val historyRepository = dataObject as HistoryDao?
                val historyDb = historyRepository!!.database()
                historyDb.delete("history", null, null)
                historyDb.close()
            }
            4 -> {
                val activity: ThemableBrowserActivity? = dataObject as IncognitoActivity?
                val manager = CookieManager.getInstance()
                // CookieManager is process-wide, so this affects every WebView in the app. With
                // FULL_INCOGNITO the regular cookie preference applies; otherwise the incognito
                // one does.
                if (FeatureChecker.isSupported(BrowserFeature.FULL_INCOGNITO)) {
                    manager.setAcceptCookie(activity!!.userPreferences.cookiesEnabled)
                } else {
                    manager.setAcceptCookie(activity!!.userPreferences.incognitoCookiesEnabled)
                }
            }
            else -> {
                // Reached for every value outside 0 to 4, negatives included.
                val activity: ThemableBrowserActivity? = dataObject as MainActivity?
                val manager = CookieManager.getInstance()
                manager.setAcceptCookie(activity!!.userPreferences.cookiesEnabled)
            }
        }
    }
}
