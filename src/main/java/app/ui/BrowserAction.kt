/*
 * Runs one of four UI actions chosen by kind. It casts the four untyped constructor arguments to
 * the types that action needs, so callers must pass them in the matching order and types. Kind 0
 * toggles the current page's host in the ad-block whitelist preferences, reloads the tab and
 * schedules a delayed follow-up. Kind 1 downloads an image URL, and kind 2 opens a folder-rename
 * dialog. Any other kind builds an edit-bookmark dialog whose folder suggestions load in the
 * background.
 */
package app.ui

import android.app.Activity
import android.os.Handler
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.AutoCompleteTextView
import android.widget.EditText
import app.adblock.WhitelistMode
import app.ads.listener.BrowserTab
import app.ads.listener.RenameFolderListener
import app.controller.BookmarkController
import app.bookmark.BookmarkDialogs
import app.bookmark.BookmarkEditListener
import app.controller.UiController
import app.database.BookmarkLoader
import app.model.BookmarkEntry
import app.model.BookmarkFolder
import app.callbacks.ConsumerAdapter
import app.task.ActivityDelayedTask
import util.StringArrays
import com.selnera.smartcookie.R
import com.selnera.smartcookie.browser.activity.BrowserActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.Single
import java.net.URL
import java.util.Locale

class BrowserAction(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // A wrong argument order or type fails here with ClassCastException; nothing
                // checks kind against the arguments.
                val tab = first as BrowserTab
                val preferenceHolder = second as PreferenceHolder
                val whitelistedAdHostUrlArray = third as Array<String>
                val activity = fourth as BrowserActivity

                // Toggle the current page's host in the ad block whitelist
                val url = URL(tab.url)
                // URL throws MalformedURLException above if the tab URL cannot be parsed, before
                // any preference changes.
                val preferences = preferenceHolder.preferences
                if (preferences.whitelistMode != WhitelistMode.NONE) {
                    // The full tab URL is tested against the array, while hostNames stores bare
                    // host names.
                    val whitelisted: Boolean = StringArrays.matchesAny(
                        tab.url,
                        whitelistedAdHostUrlArray
                    )
                    if (!whitelisted) {
                        // hostNames is a list joined with ", "; an empty value starts with the
                        // bare host, so "" becomes "a.com", and adding b.com then gives "a.com,
                        // b.com".
                        preferences.hostNames =
                            if (preferences.hostNames == "") url.host else preferences.hostNames + ", " + url.host
                    } else if (!preferences.hostNames.contains(", " + url.host)) {
                        // Removes every exact match of the host by splitting on ", " and
                        // rejoining, e.g. removing b.com from "a.com, b.com" leaves "a.com".
                        preferences.hostNames =
                            preferences.hostNames.split(", ").filter { it != url.host }.joinToString(", ")
                    } else {
                        preferences.hostNames =
                            preferences.hostNames.split(", ").filter { it != url.host }.joinToString(", ")
                    }
                } else {
                    // When whitelisting is off, this call only switches the mode to WHITELIST and
                    // leaves hostNames unchanged.
                    preferences.whitelistMode = WhitelistMode.WHITELIST
                }
                activity.tabsManager.currentTab?.refresh()
                // Handler() binds to the calling thread's looper, so this must run on a thread
                // that has one; the task runs 250 ms later.
                Handler().postDelayed(ActivityDelayedTask(activity, 5), 250)
            }
            1 -> {
                val url = first as String
                val bookmarkController = second as BookmarkController
                val activity = third as Activity
                val userAgent = fourth as String
                // Download the image, falling back to image/png when the type is unknown
                val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
                val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(url)
                // An extension MimeTypeMap does not know yields null, e.g. "x.jpg" maps to
                // image/jpeg, while an unrecognized one falls to the image/png branch.
                val mimeType: String? = mimeTypeMap.getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))

                if (mimeType != null) {
                    // Both download calls are identical apart from the MIME type argument.
                    bookmarkController.downloadHandler.download(
                        activity,
                        bookmarkController.downloadDirectory,
                        url,
                        userAgent,
                        "attachment",
                        mimeType,
                        ""
                    )
                } else {
                    bookmarkController.downloadHandler.download(
                        activity,
                        bookmarkController.downloadDirectory,
                        url,
                        userAgent,
                        "attachment",
                        "image/png",
                        ""
                    )
                }
            }
            2 -> {
                val bookmarkController = first as BookmarkController
                val activity = second as Activity
                val bookmarkListener = third as UiController
                val bookmark = fourth as BookmarkFolder

                // The input starts with the folder's current title, and RenameFolderListener
                // receives the folder, controller and UI controller it needs to apply the rename.
                BookmarkDialogs.showInputDialog(
                    activity,
                    R.string.title_rename_folder,
                    R.string.hint_title,
                    bookmark.title,
                    R.string.action_ok,
                    RenameFolderListener(5, bookmark, bookmarkController, bookmarkListener)
                )
            }
            else -> {
                val bookmarkController = first as BookmarkController
                val activity = second as Activity
                val bookmarkListener = third as UiController
                val bookmark = fourth as BookmarkEntry

                // Only the builder is made here; it is handed to BookmarkEditListener, not shown
                // directly.
                val editBookmarkDialog = MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.title_edit_bookmark)
                val dialogLayout = View.inflate(
                    activity,
                    R.layout.dialog_edit_bookmark, null
                )
                // The views are found before any dialog exists so they can be pre-filled now and
                // passed to BookmarkEditListener.
                val editTitle: EditText =
                    dialogLayout.findViewById<View>(R.id.bookmark_title) as EditText
                editTitle.setText(bookmark.title)
                val editUrl: EditText =
                    dialogLayout.findViewById<View>(R.id.bookmark_url) as EditText
                editUrl.setText(bookmark.url)
                val editFolder: AutoCompleteTextView =
                    dialogLayout.findViewById<View>(R.id.bookmark_folder) as AutoCompleteTextView
                editFolder.setHint(R.string.folder)
                // The folder field shows the entry's current folder before the folder suggestions
                // arrive.
                editFolder.setText(bookmark.folder.title)
                // Load the folders in the background, then show the dialog on the main thread
                Single.fromCallable(BookmarkLoader(bookmarkController.repository, 0))
                    .subscribeOn(bookmarkController.databaseScheduler)
                    .observeOn(bookmarkController.mainScheduler)
                    .subscribe(
                        ConsumerAdapter(
                            22,
                            BookmarkEditListener(
                                activity,
                                editFolder,
                                editBookmarkDialog,
                                dialogLayout,
                                editTitle,
                                editUrl,
                                bookmark,
                                bookmarkController,
                                bookmarkListener,
                                1
                            )
                        )
                    )
            }
        }
    }

}
