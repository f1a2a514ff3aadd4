/*
 * A mutable holder of a host-name set that stays null until a read stores one.
 */
package app.animation

/**
 * Holds the ad-block host names last read from the hosts table.
 */
class HostsTableProperty {
    var hosts: HashSet<*>? = null
}
