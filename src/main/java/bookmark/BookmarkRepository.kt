package bookmark

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The bookmarks, in the SQLite table "bookmark" of [DATABASE_NAME].
 */
class BookmarkRepository(val application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE bookmark (id INTEGER PRIMARY KEY, url TEXT NOT NULL UNIQUE, " +
                "title TEXT NOT NULL, folder TEXT NOT NULL DEFAULT '', position INTEGER NOT NULL DEFAULT 0)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS bookmark")
        onCreate(db)
    }

    /**
     * The writable database; it opens again after a caller closes it.
     */
    fun database(): SQLiteDatabase = writableDatabase

    companion object {
        const val DATABASE_NAME = "bookmarkManager"
        const val DATABASE_VERSION = 1
    }
}
