package app.hosts

import app.storage.HostsDao
import hosts.AdBlockSettings

/**
 * The stored ad-block hosts and the settings that say where they came from.
 */
interface HostsRepository {
    val database: HostsDao

    val preferences: AdBlockSettings
}
