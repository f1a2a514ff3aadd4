package app.callbacks

import android.database.DatabaseUtils
import history.HistoryDao
import java.util.concurrent.Callable

/**
 * Counts rows of a table: kind 7 the "history" table of [owner], a HistoryDao.
 */
class HostsCountFunction(val owner: Any?, val kind: Int) : Callable<Any> {
    override fun call(): Any = when (kind) {
        7 -> DatabaseUtils.queryNumEntries((owner as HistoryDao).database(), "history")
        else -> throw IllegalArgumentException("HostsCountFunction kind $kind")
    }
}
