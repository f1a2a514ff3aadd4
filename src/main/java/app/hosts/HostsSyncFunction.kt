package app.hosts

import app.callbacks.ConsumerAdapter
import app.callbacks.DatabaseCallable
import app.dispatch.HostsDataSource
import app.dispatch.HostsInsertion
import io.reactivex.Completable
import io.reactivex.Single

class HostsSyncFunction(
	val owner: HostsRepository,
	val hostsSource: HostsDataSource,
	val kind: Int
) : (Any?) -> Any? {
	// kind 0 stores the given hosts, any other kind records the data source in the preferences
	override fun invoke(value: Any?): Any? = when (kind) {
		0 -> {
			// Any value other than a List throws ClassCastException.
			val hosts = value as List<*>
			val dao = owner.database
			val emptied = Completable.fromCallable(DatabaseCallable(dao, 4))
			val insertion = Completable.create(HostsInsertion(dao, hosts))
			// The insertion starts only after the table has been emptied.
			val stored = emptied.andThen(insertion)
			val reloaded = Single.fromCallable(DatabaseCallable(owner, 11))
			// Reloading waits for the insertion to finish.
			val result = stored.andThen(reloaded)
			val onStored = HostsSyncFunction(owner, hostsSource, 1)
			// The data source is saved only on success, so a failed store leaves the previous
			// preference in place.
			result.doOnSuccess(ConsumerAdapter(27, onStored))
		}
		else -> {
			owner.preferences.selectedHostsSource = hostsSource.identifier()
			Unit
		}
	}
}
