/*
 * Writes a batch of bookmarks as one transaction, chosen by kind 2; any other kind throws.
 */
package app.common

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.model.BookmarkEntry
import bookmark.BookmarkRepository
import io.reactivex.functions.Action

/**
 * Kind 2: stores the bookmarks [value] in the bookmark store [owner], in one transaction; a URL
 * already stored keeps its entry.
 */
class ActionRunnable(val kind: Int, val owner: Any?, val value: Any?) : Action {

    override fun run() {
        when (kind) {
            2 -> {
                val database = (owner as BookmarkRepository).database()
                // One transaction makes the batch a single commit, so a failure part way through
                // leaves none of the list stored.
                database.beginTransaction()
                try {
                    // value must be a List of BookmarkEntry. Any other element throws inside the
                    // transaction, and nothing is kept.
                    for (entry in value as List<*>) {
                        val bookmark = entry as BookmarkEntry
                        val row = ContentValues()
                        row.put("url", bookmark.url)
                        row.put("title", bookmark.title)
                        row.put("folder", bookmark.folder.title)
                        row.put("position", bookmark.position)
                        // CONFLICT_IGNORE skips a row that breaks a table constraint instead of
                        // failing the whole batch.
                        database.insertWithOnConflict("bookmark", null, row, SQLiteDatabase.CONFLICT_IGNORE)
                    }
                    // Without this mark, endTransaction rolls every insert back.
                    database.setTransactionSuccessful()
                } finally {
                    // finally ends the transaction even when an exception is thrown.
                    database.endTransaction()
                }
            }
            else -> throw IllegalArgumentException("ActionRunnable kind $kind")
        }
    }
}
