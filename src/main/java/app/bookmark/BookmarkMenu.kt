/*
 * Implements the browser screen's bookmark and history menu entries on top of the SQLite
 * "bookmark" table. Reads go through loadEntries and BookmarkLoader, inserts through
 * ActionRunnable kind 2, and edits and renames through BrowserAction. Each action reads or writes
 * on the controller's database scheduler, then switches to the main scheduler to show a dialog or
 * load a page. A folder is just the folder column of its bookmarks, and "" means the top level.
 * Importing uses a one-shot activity-result launcher, and history opens a local HTML file in a
 * tab.
 */
package app.bookmark

import android.app.Activity
import android.database.DatabaseUtils
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.bookmarks.BookmarkViewModel
import app.clear.HistoryTitleProvider
import app.common.ActionRunnable
import app.controller.BookmarkController
import app.database.BookmarkLoader
import app.di.BrowserComponent
import app.model.BookmarkEntry
import app.model.BookmarkFolder
import app.model.asFolder
import app.ui.BrowserAction
import app.util.AppUtils
import bookmark.BookmarkRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selnera.smartcookie.BrowserApp
import com.selnera.smartcookie.R
import com.selnera.smartcookie.browser.activity.BrowserActivity
import dialog.DialogHelper
import io.reactivex.Completable
import io.reactivex.Single
import org.jsoup.Jsoup
import java.io.File
import java.io.InputStream

/**
 * The browser screen's bookmark and history menu entries. Database work runs on the
 * controller's database scheduler, dialogs on the main thread.
 */
object BookmarkMenu {

    /**
     * Runs the menu entry [itemId]; false when it is not a bookmark or history entry.
     */
    @JvmStatic
    fun onItemSelected(activity: BrowserActivity, itemId: Int): Boolean {
        // Returning true marks the selection as handled. Any other id returns false so other menu
        // handlers can take it.
        when (itemId) {
            R.id.action_add_bookmark -> addBookmark(activity)
            R.id.action_bookmarks -> showBookmarks(activity)
            R.id.action_history -> showHistory(activity)
            else -> return false
        }
        return true
    }

    /**
     * Builds a new BrowserComponent over the application component on every call.
     */
    private fun component(activity: Activity) =
        BrowserComponent((activity.application as BrowserApp).applicationComponent)

    /**
     * Stores the current page at the end of the top level (a page already stored keeps its entry)
     * and opens the stored entry's edit dialog, BrowserAction kind 3.
     */
    fun addBookmark(activity: BrowserActivity) {
        // Without a current tab, or with a tab that has loaded nothing (url ""), there is nothing
        // to bookmark.
        val tab = activity.tabsManager.currentTab ?: return
        val url = tab.url
        if (url.isEmpty()) {
            return
        }
        val title = tab.webView?.title.takeUnless { it.isNullOrEmpty() } ?: url
        val controller = activity.bookmarkController
        Single.fromCallable {
            val repository = controller.repository
            // The position is the row count over all folders at this moment. With 4 rows stored,
            // the new bookmark gets position 4, after every existing one.
            val position = DatabaseUtils.queryNumEntries(repository.database(), "bookmark").toInt()
            ActionRunnable(2, repository, listOf(BookmarkEntry(url, title, position, "".asFolder()))).run()
            // The row is read back so the edit dialog shows what the table holds, which for a page
            // already stored is its existing title and folder.
            loadEntries(repository, url).first()
        }
            .subscribeOn(controller.databaseScheduler)
            .observeOn(controller.mainScheduler)
            .subscribe { entry -> BrowserAction(controller, activity, activity, entry, 3).invoke() }
    }

    /**
     * The stored bookmarks by folder and position, or only the one with [url].
     */
    fun loadEntries(repository: BookmarkRepository, url: String? = null): List<BookmarkEntry> {
        val entries = ArrayList<BookmarkEntry>()
        // Without a url, every bookmark is read. Ordering by folder and then position puts
        // top-level bookmarks (folder "") first, since the empty string sorts before any name.
        repository.database().query(
            "bookmark", arrayOf("url", "title", "position", "folder"),
            if (url == null) null else "url = ?", if (url == null) null else arrayOf(url),
            null, null, "folder, position"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // Columns are read by their index in the projection: url, title, position, folder.
                entries.add(
                    BookmarkEntry(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3).asFolder())
                )
            }
        }
        return entries
    }

    /**
     * Lists the folders, then the bookmarks, then an import entry. A bookmark opens in the
     * current tab and a long press edits it (kind 3); a folder opens the rename dialog (kind 2).
     */
    fun showBookmarks(activity: BrowserActivity) {
        val controller = activity.bookmarkController
        Single.fromCallable {
            // Folders come first, as BookmarkLoader's sorted distinct names, then all bookmarks.
            // Each index into items therefore matches a dialog row, and the import label sits one
            // past the end.
            BookmarkLoader(controller.repository, 0).call().map { BookmarkViewModel(it.asFolder()) } +
                loadEntries(controller.repository).map { BookmarkViewModel(it) }
        }
            .subscribeOn(controller.databaseScheduler)
            .observeOn(controller.mainScheduler)
            .subscribe { items -> showList(activity, controller, items) }
    }

    private fun showList(activity: BrowserActivity, controller: BookmarkController, items: List<BookmarkViewModel>) {
        // A folder shows with a trailing slash. A bookmark shows as folder / title, with an empty
        // part dropped, for example "News / Daily" or just "Daily" at the top level.
        val labels = items.map {
            when (val bookmark = it.bookmark) {
                is BookmarkFolder -> bookmark.title + "/"
                is BookmarkEntry -> listOf(bookmark.folder.title, bookmark.title).filter { part -> part.isNotEmpty() }
                    .joinToString(" / ")
                else -> ""
            }
        } + activity.getString(R.string.action_import_bookmarks)
        // The import row's index finds no item, so getOrNull gives null and the else branch starts
        // the import. A bookmark opens in the current tab, or in a new tab when there is none.
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.action_bookmarks)
            .setItems(labels.toTypedArray()) { _, which ->
                when (val bookmark = items.getOrNull(which)?.bookmark) {
                    is BookmarkFolder -> BrowserAction(controller, activity, activity, bookmark, 2).invoke()
                    is BookmarkEntry -> activity.tabsManager.currentTab?.loadUrl(bookmark.url)
                        ?: activity.tabsManager.newTab(activity, bookmark.url)
                    else -> importFile(activity, controller)
                }
            }
            .show()
        // The return value tells the list whether the long press was consumed. Only bookmarks
        // consume it, so folders and the import row ignore long presses.
        dialog.listView.setOnItemLongClickListener { _, _, which, _ ->
            val bookmark = items.getOrNull(which)?.bookmark
            if (bookmark is BookmarkEntry) {
                // The list is dismissed before the edit dialog opens, so the two dialogs do not
                // stack.
                dialog.dismiss()
                BrowserAction(controller, activity, activity, bookmark, 3).invoke()
            }
            bookmark is BookmarkEntry
        }
        DialogHelper.setupDialog(activity, dialog)
    }

    private fun importFile(activity: BrowserActivity, controller: BookmarkController) {
        // lateinit lets the callback reach its own launcher so it can unregister after one result.
        lateinit var launcher: ActivityResultLauncher<String>
        // The callback also runs for a cancelled picker, with a null uri. The launcher is
        // therefore always unregistered, and a cancel imports nothing.
        launcher = activity.activityResultRegistry.register("import_bookmarks", ActivityResultContracts.GetContent()) { uri: Uri? ->
            launcher.unregister()
            if (uri != null) {
                Completable.fromAction {
                    // use closes the stream even when parsing fails. A null stream or a parse
                    // error reaches the error handler and shows the failure toast.
                    activity.contentResolver.openInputStream(uri)!!.use { importBookmarks(controller.repository, it) }
                }
                    .subscribeOn(controller.databaseScheduler)
                    .observeOn(controller.mainScheduler)
                    .subscribe({ activity.handleBookmarksChange() }) {
                        Toast.makeText(activity, R.string.import_bookmarks_failed, Toast.LENGTH_SHORT).show()
                    }
            }
        }
        // Limits the system picker to HTML files, the format of Netscape bookmark exports.
        launcher.launch("text/html")
    }

    /**
     * Parses a Netscape bookmark file with AppUtils.parseBookmarkTree and stores its bookmarks; gives
     * the parsed ones.
     */
    fun importBookmarks(repository: BookmarkRepository, stream: InputStream): List<BookmarkEntry> {
        // With a null charset, Jsoup detects the encoding from the file itself. The empty base URI
        // leaves links exactly as written.
        val document = Jsoup.parse(stream, null, "")
        // Only the first <dl> element is parsed. A file without one stores nothing and returns an
        // empty list.
        val bookmarks = document.selectFirst("dl")?.let { AppUtils.parseBookmarkTree("", it) } ?: emptyList()
        ActionRunnable(2, repository, bookmarks).run()
        return bookmarks
    }

    /**
     * Writes the history page, whose title counts the history rows (HistoryTitleProvider), and
     * shows it in the current tab.
     */
    fun showHistory(activity: BrowserActivity) {
        // The cast requires the component to bind a HistoryTitleProvider; any other type throws
        // ClassCastException.
        val provider = component(activity).historyPageFactoryProvider.get() as HistoryTitleProvider
        val controller = activity.bookmarkController
        // The emitted value is not used. Its arrival signals that the page is ready, so the tab
        // loads the file only afterwards.
        provider.loadTitle()
            .subscribeOn(controller.databaseScheduler)
            .observeOn(controller.mainScheduler)
            .subscribe { _ ->
                val tab = activity.tabsManager.currentTab ?: activity.tabsManager.newTab(activity, "")
                // The page is a local file, which a WebView opens only when allowed to.
                tab.webView?.settings?.allowFileAccess = true
                tab.loadUrl(Uri.fromFile(File(provider.app.filesDir, "history.html")).toString())
            }
    }
}
