package app.model

/**
 * The ad-block host names as stored in the "hosts" table.
 */
class HostsRow(val hosts: List<String>)
