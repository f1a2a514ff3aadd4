/*
 * Opens or creates the downloads SQLite database and defines its single table. onCreate builds the
 * table, and onUpgrade drops and recreates it.
 */
package download

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The downloads, in the SQLite table "download" of [DATABASE_NAME].
 */
class DownloadDao(val application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION), DownloadRepository {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE download (id INTEGER PRIMARY KEY, url TEXT NOT NULL, " +
                "title TEXT NOT NULL DEFAULT '', size TEXT NOT NULL DEFAULT '')"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change deletes all stored rows before recreating the table.
        db.execSQL("DROP TABLE IF EXISTS download")
        onCreate(db)
    }

    /**
     * The writable database; it opens again after a caller closes it.
     */
    fun database(): SQLiteDatabase = writableDatabase

    companion object {
        const val DATABASE_NAME = "downloadManager"
        /**
         * Raising this triggers onUpgrade, which clears the table.
         */
        const val DATABASE_VERSION = 1
    }
}
