/*
 * Runs one database step chosen by kind, called through Callable so RxJava can run it on a
 * scheduler. Each kind casts owner to a different type, so a mismatched owner throws
 * ClassCastException.
 */
package app.callbacks

import android.database.DatabaseUtils
import app.hosts.HostsRepository
import app.model.HostsRow
import app.storage.HostsDao
import history.HistoryDao
import java.util.concurrent.Callable

/**
 * One step on a table of the app's databases: kind 7 counts the rows of the "history" table of
 * [owner], a HistoryDao; kind 4 empties the "hosts" table of [owner], a HostsDao, and gives the
 * number of rows removed; kind 11 reads the "hosts" table of [owner], a HostsRepository, into a
 * HostsRow.
 */
class DatabaseCallable(val owner: Any?, val kind: Int) : Callable<Any> {
    override fun call(): Any = when (kind) {
        // queryNumEntries gives a Long, which is boxed as the result.
        7 -> DatabaseUtils.queryNumEntries((owner as HistoryDao).database(), "history")
        4 -> (owner as HostsDao).sqlite().delete("hosts", null, null)
        // Each element of List(cursor.count) first advances the cursor, so the names come in query
        // order. An empty table gives an empty HostsRow.
        11 -> (owner as HostsRepository).database.sqlite().query("hosts", arrayOf("name"), null, null, null, null, null)
            .use { cursor -> HostsRow(List(cursor.count) { cursor.moveToNext(); cursor.getString(0) }) }
        else -> throw IllegalArgumentException("DatabaseCallable kind $kind")
    }
}
