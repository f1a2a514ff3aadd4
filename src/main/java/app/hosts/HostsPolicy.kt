/*
 * A function that decides whether stored hosts can be reused without loading them again.
 */
package app.hosts

import app.dispatch.HostsDataSource
import app.hosts.HostsRepository
import app.model.HostsRow

/**
 * Kind 1 decides whether the stored [HostsRow] may be used: only without [refresh], when it holds
 * hosts and they came from [source].
 */
class HostsPolicy(
    val owner: HostsRepository,
    val source: HostsDataSource,
    val refresh: Boolean,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // The checks short-circuit in order: with refresh true, value is never cast and may be
        // anything. Otherwise a value that is not a HostsRow throws. Example: refresh false, three
        // hosts, and selected source "a" equal to identifier "a" gives true.
        1 -> !refresh && (value as HostsRow).hosts.isNotEmpty() &&
            owner.preferences.selectedHostsSource == source.identifier()
        else -> throw IllegalArgumentException("HostsPolicy kind $kind")
    }
}
