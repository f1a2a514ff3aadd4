/*
 * Turns the host-name list into a hosts data source. Each subscription maps the names to a loaded
 * or an empty change event, and the identifier is built from the asset name.
 */
package hosts

import app.dispatch.HostsChangeEvent
import app.dispatch.HostsDataSource
import app.dispatch.HostsEmpty
import app.dispatch.HostsLoaded
import appmodule.AppModuleCallable
import io.reactivex.Single

/**
 * Where the ad-block hosts are fetched from: [hostNames], the names listed in the bundled asset
 * [AppModuleCallable.HOSTS_ASSET]. An empty list is reported as [HostsEmpty].
 */
class HostsApi(private val hostNames: Single<out Collection<String>>) : HostsDataSource {
    fun hostsSource(): HostsDataSource = this

    override fun identifier() = "asset:" + AppModuleCallable.HOSTS_ASSET

    /**
     * Nothing is cached here: every subscription pulls from hostNames again, and toList copies the
     * names in the collection's iteration order.
     */
    override fun hosts(): Single<HostsChangeEvent> =
        hostNames.map { if (it.isEmpty()) HostsEmpty else HostsLoaded(it.toList()) }
}
