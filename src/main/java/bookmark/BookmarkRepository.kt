/*
 * Opens the bookmark database through SQLiteOpenHelper and seeds it once. onCreate only builds the
 * table and sets a flag, and database() runs the seeding after the helper has opened the file.
 */
package bookmark

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.dispatch.LambdaDispatcher
import io.reactivex.Completable

/**
 * The bookmarks, in the SQLite table "bookmark" of [DATABASE_NAME].
 */
class BookmarkRepository(val application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Set when the table was just created; the first [database] call then imports the default bookmarks.
     */
    private var created = false

    override fun onCreate(db: SQLiteDatabase) {
        // url is UNIQUE, so inserting the same address twice fails. folder defaults to '' and
        // position defaults to 0.
        db.execSQL(
            "CREATE TABLE bookmark (id INTEGER PRIMARY KEY, url TEXT NOT NULL UNIQUE, " +
                "title TEXT NOT NULL, folder TEXT NOT NULL DEFAULT '', position INTEGER NOT NULL DEFAULT 0)"
        )
        created = true
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // An upgrade drops the table with all of its bookmarks and rebuilds it. Because that sets
        // created, the defaults are imported again.
        db.execSQL("DROP TABLE IF EXISTS bookmark")
        onCreate(db)
    }

    /**
     * The writable database; it opens again after a caller closes it. The first call after the
     * store is created fills it with raw/default_bookmarks (LambdaDispatcher kind 12).
     */
    @Synchronized
    fun database(): SQLiteDatabase {
        // The getter runs onCreate when it first makes the file, so created is already set when it
        // is checked below. blockingAwait holds the lock until seeding ends.
        val database = writableDatabase
        if (created) {
            created = false
            (LambdaDispatcher(application, 12).invoke(null) as Completable).blockingAwait()
        }
        return database
    }

    companion object {
        const val DATABASE_NAME = "bookmarkManager"
        const val DATABASE_VERSION = 1
    }
}
