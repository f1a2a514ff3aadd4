/*
 * Robolectric tests that drive the real main activity and app components. They cover the default
 * bookmarks, editing a bookmark in its dialog, renaming a folder, importing a nested Netscape
 * bookmarks file and the history page title. Database work runs off the main thread, so each test
 * polls with waitFor before asserting, idling the main looper between checks.
 */
package app.bookmark

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.clear.HistoryTitleProvider
import app.common.ActionRunnable
import app.di.BrowserComponent
import app.model.BookmarkEntry
import app.model.asFolder
import com.selnera.smartcookie.BrowserApp
import com.selnera.smartcookie.MainActivity
import com.selnera.smartcookie.R
import history.HistoryDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BookmarksTest {

    /**
     * Robolectric's application, cast to the app class so its components and bookmark model can be
     * reached. Robolectric gives each test a fresh one.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BrowserApp

    /** Runs the main looper until [done] holds: database work runs on the database scheduler's thread. */
    private fun waitFor(done: () -> Boolean) {
        // This is a five-second budget; once it runs out, check throws IllegalStateException with
        // "timed out".
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            // Idling runs the main-thread work that background results post, which is often what
            // makes done() true.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun startBrowser(url: String = ""): MainActivity {
        // setup() takes the activity through create, start, resume and visible before the test
        // uses it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        if (url.isNotEmpty()) {
            // Loads the page into the current tab so that menu actions act on it.
            activity.tabsManager.currentTab!!.loadUrl(url)
        }
        return activity
    }

    /** Waits for a dialog shown after [previous] and gives it. */
    private fun nextDialog(previous: android.app.Dialog? = ShadowDialog.getLatestDialog()): AlertDialog {
        // The identity check against previous stops the dialog that was already showing from
        // counting. The default argument is read at the time of the call, before the action opens
        // a new dialog.
        waitFor { ShadowDialog.getLatestDialog().let { it != null && it !== previous && it.isShowing } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun freshInstallHoldsTheDefaultBookmarksInOrder() {
        // A fresh install holds three default bookmarks, compared by URL in stored order.
        assertEquals(
            listOf("https://www.baidu.com/", "https://www.bing.com/", "https://en.wikipedia.org/"),
            BookmarkMenu.loadEntries(app.bookmarkModel).map { it.url }
        )
    }

    @Test
    fun editedTitleUrlAndFolderAreSavedAndReload() {
        val activity = startBrowser("https://example.com/page")
        activity.menuItemClicked(R.id.action_add_bookmark)
        val edit = nextDialog()
        val title = edit.findViewById<EditText>(R.id.bookmark_title)!!
        // The edit dialog pre-fills the title with the page's URL.
        assertEquals("https://example.com/page", title.text.toString())
        title.setText("Example")
        // A URL that a default bookmark has: the edited bookmark takes its place.
        edit.findViewById<EditText>(R.id.bookmark_url)!!.setText("https://www.bing.com/")
        edit.findViewById<EditText>(R.id.bookmark_folder)!!.setText("Bar/Dev")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val repository = app.bookmarkModel
        // The old URL disappearing shows that the background save has finished.
        waitFor { BookmarkMenu.loadEntries(repository, "https://example.com/page").isEmpty() }
        assertEquals(
            BookmarkEntry("https://www.bing.com/", "Example", 3, "Bar/Dev".asFolder()),
            BookmarkMenu.loadEntries(repository, "https://www.bing.com/").single()
        )
        // The bookmarks list shows it again: folders first, then the entries by folder.
        activity.menuItemClicked(R.id.action_bookmarks)
        // Passing edit as previous makes the wait skip the closed edit dialog.
        val list = nextDialog(edit).listView
        assertEquals("Bar/Dev/", list.adapter.getItem(0))
        assertEquals("Bar/Dev / Example", list.adapter.getItem(3))
    }

    @Test
    fun renamingAFolderMovesItsBookmarks() {
        val activity = startBrowser()
        val repository = app.bookmarkModel
        // Seeds two bookmarks in folder Work directly, on the test thread, before the list is
        // opened.
        ActionRunnable(
            2, repository,
            listOf(
                BookmarkEntry("https://a.example/", "A", 0, "Work".asFolder()),
                BookmarkEntry("https://b.example/", "B", 1, "Work".asFolder())
            )
        ).run()
        activity.menuItemClicked(R.id.action_bookmarks)
        val list = nextDialog()
        // Folders come first.
        shadowOf(list.listView).performItemClick(0)
        // Passing list as previous makes the wait return the rename dialog, not the list.
        val rename = nextDialog(list)
        val name = rename.findViewById<EditText>(R.id.dialog_edit_text)!!
        // The rename dialog is pre-filled with the folder's current name.
        assertEquals("Work", name.text.toString())
        name.setText("Jobs")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Waits until no entry keeps the old folder, then checks that both moved with their order
        // unchanged.
        waitFor { BookmarkMenu.loadEntries(repository).none { it.folder.title == "Work" } }
        assertEquals(
            listOf("https://a.example/", "https://b.example/"),
            BookmarkMenu.loadEntries(repository).filter { it.folder.title == "Jobs" }.map { it.url }
        )
    }

    @Test
    fun netscapeFileWithANestedFolderGivesFolderPaths() {
        // The file nests three levels: one entry at the top, one in Bar and one in Bar/Dev. The
        // DOCTYPE, META, TITLE and ADD_DATE parts are extra markup the import must get past.
        val html = """
            <!DOCTYPE NETSCAPE-Bookmark-file-1>
            <META HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8">
            <TITLE>Bookmarks</TITLE>
            <H1>Bookmarks</H1>
            <DL><p>
                <DT><A HREF="https://top.example/" ADD_DATE="1">Top</A>
                <DT><H3>Bar</H3>
                <DL><p>
                    <DT><A HREF="https://bar.example/">In bar</A>
                    <DT><H3>Dev</H3>
                    <DL><p>
                        <DT><A HREF="https://dev.example/">In dev</A>
                    </DL><p>
                </DL><p>
            </DL><p>
        """.trimIndent()
        val entries = BookmarkMenu.importBookmarks(app.bookmarkModel, html.byteInputStream())
        // Nested H3 headings are joined with "/" into folder paths, and the top-level entry gets
        // an empty folder title.
        assertEquals(
            listOf(
                Triple("", "https://top.example/", "Top"),
                Triple("Bar", "https://bar.example/", "In bar"),
                Triple("Bar/Dev", "https://dev.example/", "In dev")
            ),
            entries.map { Triple(it.folder.title, it.url, it.title) }
        )
        // Shows the import is stored in the repository, not only returned.
        assertEquals("Bar/Dev", BookmarkMenu.loadEntries(app.bookmarkModel, "https://dev.example/").single().folder.title)
    }

    @Test
    fun historyTitleCountsTheRowsAndShowsInTheTab() {
        // Rows are written straight into the table; title takes its '' default and time is the
        // loop index.
        val history = app.applicationComponent.historyRepositoryProvider.get() as HistoryDao
        repeat(3) {
            history.database().execSQL("INSERT INTO history (url, time) VALUES (?, ?)", arrayOf("https://h$it.example/", it))
        }
        val provider = BrowserComponent(app.applicationComponent).historyPageFactoryProvider.get() as HistoryTitleProvider
        // The title counts the rows, so three inserts give "History (3)". blockingGet waits for
        // the Single.
        assertEquals("History (3)", provider.loadTitle().blockingGet())

        val activity = startBrowser()
        activity.menuItemClicked(R.id.action_history)
        // The history page is written to history.html in the app's files directory, and the tab
        // loads it as a file URI.
        val page = File(app.filesDir, "history.html")
        val webView = activity.tabsManager.currentTab!!.webView!!
        waitFor { shadowOf(webView).lastLoadedUrl == Uri.fromFile(page).toString() }
        // The written page carries the counted title in its title element.
        assertTrue(page.readText().contains("<title>History (3)</title>"))
    }
}
