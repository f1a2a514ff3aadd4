/*
 * Both interfaces read the same two untyped fields under different casts. An instance therefore
 * works only on the path its constructor arguments were meant for, and the other path throws
 * ClassCastException.
 */
package app.dispatch

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.storage.HostsDao
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Two merged lambdas. HostsInsertion(dao, hosts) stores the host names of hosts in dao's "hosts"
 * table when subscribed. HostsInsertion(owner, kind) runs LambdaDispatcher(owner, kind) when
 * invoked, as the click action of a preference (kind 17 invokes owner, a () -> Unit).
 */
class HostsInsertion(val owner: Any?, val value: Any?) : CompletableOnSubscribe, (Any?) -> Any? {

    /**
     * Inserts every host in one transaction; a name already stored is kept once.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        val database = (owner as HostsDao).sqlite()
        // Inserting inside one transaction commits all rows together instead of once per row.
        database.beginTransaction()
        try {
            for (host in value as List<*>) {
                val row = ContentValues()
                row.put("name", host as String)
                database.insertWithOnConflict("hosts", null, row, SQLiteDatabase.CONFLICT_IGNORE)
            }
            // This is reached only if every insert succeeded. An exception skips it,
            // endTransaction then rolls back, and the error leaves subscribe before onComplete.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        emitter.onComplete()
    }

    override fun invoke(p1: Any?): Any? = LambdaDispatcher(owner, value as Int).invoke(p1)
}
