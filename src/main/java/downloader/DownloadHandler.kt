/*
 * Turns a web download into a DownloadManager request. The file name is derived, headers and
 * destination are set, the request is enqueued, and the result is logged. The system service then
 * runs the download; this class only returns its id.
 */
package downloader

import android.app.Activity
import android.app.DownloadManager
import android.net.Uri
import android.webkit.URLUtil
import app.logging.SuggestionLogger
import download.DownloadRepository
import io.reactivex.Scheduler
import java.io.File

/**
 * Hands downloads to the system's DownloadManager.
 */
class DownloadHandler(
    val downloadRepository: DownloadRepository,
    val downloadManager: DownloadManager,
    val databaseScheduler: Scheduler,
    val networkScheduler: Scheduler,
    val mainScheduler: Scheduler,
    val logger: SuggestionLogger
) {
    /**
     * Enqueues [url] into [directory] under the file name that [contentDisposition] and [mimeType]
     * give, and returns the download's id. [contentLength] is shown by the caller only.
     */
    fun download(
        activity: Activity,
        directory: String,
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimeType: String,
        contentLength: String
    ): Long {
        // guessFileName uses the Content-Disposition and MIME type, falling back to the URL. For
        // example, a URL ending in report.pdf with no disposition gives report.pdf.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .addRequestHeader("User-Agent", userAgent)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationUri(Uri.fromFile(File(directory, fileName)))
        // The returned id identifies this download to DownloadManager.
        val id = downloadManager.enqueue(request)
        logger.log(TAG, "Enqueued $url as $fileName")
        return id
    }

    companion object {
        const val TAG = "DownloadHandler"
    }
}
