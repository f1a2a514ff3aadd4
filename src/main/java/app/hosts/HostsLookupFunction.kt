/*
 * Builds, for a hosts data source, a Maybe that reads the stored hosts and keeps them if
 * HostsPolicy accepts them. Otherwise it fetches hosts from the API, maps each response through
 * HostsQueryFunction, and stores the result through HostsSyncFunction.
 */
package app.hosts

import app.callbacks.DatabaseCallable
import app.dispatch.HostsDataSource
import app.dispatch.HostsFilter
import app.mappers.FlatMapFunction
import io.reactivex.Maybe

class HostsLookupFunction(
	val owner: HostsRepository,
	val refresh: Boolean
) : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? {
		val hostsDataSource = value as HostsDataSource
		val stored = Maybe.fromCallable(DatabaseCallable(owner, 11))
		val policy = HostsPolicy(owner, hostsDataSource, refresh, 1)
		val accepted = stored.filter(HostsFilter(policy, 13))
		val hosts = owner.api.hostsSource().hosts()
		val query = HostsQueryFunction(owner, 2)
		val fetched = hosts.flatMapMaybe<Any>(FlatMapFunction(9, query))
		val sync = HostsSyncFunction(owner, hostsDataSource, 0)
		// falls back to fetching and storing the hosts when the stored ones are not accepted
		return accepted.switchIfEmpty(fetched.flatMapSingleElement(FlatMapFunction(10, sync)))
	}
}
