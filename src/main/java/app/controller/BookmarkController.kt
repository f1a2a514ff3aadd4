package app.controller

import android.content.ClipboardManager
import bookmark.BookmarkRepository
import download.DownloadRepository
import downloader.DownloadHandler
import history.HistoryRepository
import io.reactivex.Scheduler
import preference.BrowserPreferences

/**
 * What the browser screen's bookmark and download actions work with: the bookmark store, the
 * download handler and the schedulers for database work and for the UI.
 */
class BookmarkController(
    val repository: BookmarkRepository,
    val downloadRepository: DownloadRepository,
    val historyRepository: HistoryRepository,
    val preferences: BrowserPreferences,
    val downloadHandler: DownloadHandler,
    val clipboardManager: ClipboardManager,
    val databaseScheduler: Scheduler,
    val mainScheduler: Scheduler
) {
    /**
     * Where downloads are saved, as the settings give it.
     */
    val downloadDirectory: String
        get() = preferences.downloadDirectory
}
