/*
 * Shows the edit-bookmark dialog once the folder names have arrived and saves the edits when OK is
 * pressed. The save is an update matched on the bookmark's original URL. It runs on the database
 * scheduler, and the UI is then told to refresh on the main scheduler. The dialog builder and its
 * views are prepared by the caller; this class only adds the folder suggestions, the layout and
 * the OK action.
 */
package app.bookmark

import android.app.Activity
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import app.controller.BookmarkController
import app.controller.UiController
import app.model.BookmarkEntry
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selnera.smartcookie.R
import dialog.DialogHelper
import io.reactivex.Completable

/**
 * Kind 1: receives the folder names, offers them in [editFolder] and shows the edit-bookmark
 * dialog; OK saves the edited title, URL and folder over [bookmark], then tells [uiController].
 */
class BookmarkEditListener(
    val activity: Activity,
    val editFolder: AutoCompleteTextView,
    val dialogBuilder: MaterialAlertDialogBuilder,
    val dialogLayout: View,
    val editTitle: EditText,
    val editUrl: EditText,
    val bookmark: BookmarkEntry,
    val controller: BookmarkController,
    val uiController: UiController,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(folders: Any?): Any? {
        // The argument must be a List. Each element's toString becomes one suggestion, and an
        // empty list leaves only free typing.
        val names = (folders as List<*>).map { it.toString() }
        editFolder.setAdapter(ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, names))
        dialogBuilder.setView(dialogLayout)
        // The fields are read when OK is pressed, not when the dialog opens, so the user's edits
        // are what gets saved.
        dialogBuilder.setPositiveButton(R.string.action_ok) { _, _ ->
            val row = ContentValues()
            // Position is not in the row, so the edited entry keeps its place among its siblings
            // even when it moves to another folder.
            row.put("title", editTitle.text.toString())
            row.put("url", editUrl.text.toString())
            row.put("folder", editFolder.text.toString())
            Completable.fromAction {
                // An edited URL that another bookmark has replaces that bookmark.
                controller.repository.database()
                    .updateWithOnConflict("bookmark", row, "url = ?", arrayOf(bookmark.url), SQLiteDatabase.CONFLICT_REPLACE)
            }
                .subscribeOn(controller.databaseScheduler)
                .observeOn(controller.mainScheduler)
                .subscribe { uiController.handleBookmarksChange() }
        }
        val dialog = dialogBuilder.show()
        DialogHelper.setupDialog(activity, dialog)
        // The result carries nothing; it exists only because the function type returns a value.
        return Unit
    }
}
