/*
 * Works by kind: 0 reports whether the hosts table has any rows, 1 puts a row into the owner's
 * holder, and any other kind turns a change event into a Maybe.
 */
package app.hosts

import android.database.DatabaseUtils
import app.actions.HostsEmptyLogAction
import app.dispatch.HostsChangeEvent
import app.dispatch.HostsEmpty
import app.dispatch.HostsLoaded
import app.model.HostsRow
import io.reactivex.Maybe

class HostsQueryFunction(
	val owner: HostsRepository,
	val kind: Int
) : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? = when (kind) {
		0 -> DatabaseUtils.queryNumEntries(owner.database.sqlite(), "hosts") > 0L
		1 -> {
			owner.holder.value = value as HostsRow
			Unit
		}
		else -> when (val event = value as HostsChangeEvent) {
			is HostsLoaded -> Maybe.just(event.value)
			is HostsEmpty -> Maybe.empty<Any?>().doOnComplete(HostsEmptyLogAction(6, owner, event))
		}
	}
}
