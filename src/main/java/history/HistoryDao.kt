/*
 * Opens and versions the SQLite database that holds the browsing history in one table. Callers
 * take the writable handle from database() and run their own SQL on it. Schema changes go through
 * DATABASE_VERSION.
 */
package history

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The browsing history, in the SQLite table "history" of [DATABASE_NAME].
 */
class HistoryDao(val application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION), HistoryRepository {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE history (id INTEGER PRIMARY KEY, url TEXT NOT NULL, " +
                "title TEXT NOT NULL DEFAULT '', time INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops every stored history row before onCreate builds the table
        // again.
        db.execSQL("DROP TABLE IF EXISTS history")
        onCreate(db)
    }

    /**
     * The writable database; it opens again after a caller closes it.
     */
    fun database(): SQLiteDatabase = writableDatabase

    companion object {
        const val DATABASE_NAME = "historyManager"
        const val DATABASE_VERSION = 1
    }
}
