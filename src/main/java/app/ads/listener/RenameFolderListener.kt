/*
 * Renames a bookmark folder by rewriting the folder column of its bookmarks. The update runs on
 * the controller's database scheduler, and the UI is told on the main scheduler.
 */
package app.ads.listener

import android.content.ContentValues
import app.controller.BookmarkController
import app.controller.UiController
import app.model.BookmarkFolder
import io.reactivex.Completable

/**
 * Kind 5: gives [folder] the name entered in the rename dialog, moving its bookmarks, then tells
 * [uiController]. The update runs on the database scheduler.
 */
class RenameFolderListener(
    val kind: Int,
    val folder: BookmarkFolder,
    val controller: BookmarkController,
    val uiController: UiController
) : (String) -> Unit {

    override fun invoke(newName: String) {
        // The old name is captured first because the WHERE clause must match rows still stored
        // under it.
        val oldName = folder.title
        Completable.fromAction {
            val row = ContentValues()
            row.put("folder", newName)
            // A folder exists only as this column value, so every bookmark whose folder equals the
            // old name moves. For example, renaming "News" to "Daily" moves all of its rows, and
            // the folder object itself keeps its old title.
            controller.repository.database().update("bookmark", row, "folder = ?", arrayOf(oldName))
        }
            .subscribeOn(controller.databaseScheduler)
            .observeOn(controller.mainScheduler)
            .subscribe { uiController.handleBookmarksChange() }
    }
}
