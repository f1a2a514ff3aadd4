/*
 * Gathers what loading hosts needs: storage, the settings HostsPolicy compares against, the fetch
 * api, and a state flow of the latest row.
 */
package app.hosts

import app.model.HostsRow
import app.storage.HostsDao
import hosts.AdBlockSettings
import hosts.HostsApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The stored ad-block hosts and the settings that say where they came from.
 */
interface HostsRepository {
    /**
     * The DAO whose "hosts" table HostsInsertion fills.
     */
    val database: HostsDao

    val preferences: AdBlockSettings

    /**
     * Where the hosts are fetched from.
     */
    val api: HostsApi

    /**
     * The hosts last loaded, null before the first load.
     */
    val holder: MutableStateFlow<HostsRow?>
}
