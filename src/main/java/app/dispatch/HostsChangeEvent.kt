/*
 * A closed result type, so a when over it needs no else.
 */
package app.dispatch

/**
 * What a [HostsDataSource] gave: [HostsLoaded] with its host names, or [HostsEmpty].
 */
sealed class HostsChangeEvent

class HostsLoaded(val value: List<String>) : HostsChangeEvent()

object HostsEmpty : HostsChangeEvent()
