/*
 * An SQLiteOpenHelper that owns one single-column table of host names.
 */
package app.storage

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The ad-block host names, in the SQLite table "hosts" of [DATABASE_NAME].
 */
class HostsDao(val application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // name is the primary key, which is what lets HostsInsertion's CONFLICT_IGNORE inserts
        // drop duplicates.
        db.execSQL("CREATE TABLE hosts (name TEXT PRIMARY KEY)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change discards every stored host and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS hosts")
        onCreate(db)
    }

    /**
     * getWritableDatabase may open, create or upgrade the file first, so this can block.
     */
    fun sqlite(): SQLiteDatabase = writableDatabase

    companion object {
        const val DATABASE_NAME = "hostsDatabase"
        const val DATABASE_VERSION = 1
    }
}
