/*
 * Writes one line to the Android log under the HostsRepository tag when a hosts source yields no
 * hosts.
 */
package app.actions

import android.util.Log
import io.reactivex.functions.Action

/**
 * Kind 6 logs that the hosts source [value] of [owner] gave no hosts.
 */
class HostsEmptyLogAction(val kind: Int, val owner: Any?, val value: Any?) : Action {
    override fun run() {
        Log.i("HostsRepository", "No hosts from the source: $value")
    }
}
