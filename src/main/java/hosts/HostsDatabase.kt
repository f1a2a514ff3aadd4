/*
 * Bundles this app's ad-block hosts storage. It holds the hosts table, the settings file, the
 * asset-backed fetch source and a holder for the current row. All of them are built from one
 * Application when this object is constructed.
 */
package hosts

import android.app.Application
import android.content.Context
import app.hosts.HostsRepository
import app.model.HostsRow
import app.storage.HostsDao
import appmodule.AppModuleCallable
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The ad-block hosts of this application: the "hosts" table and the "ad_block_settings" file.
 */
class HostsDatabase(val application: Application) : HostsRepository {
    override val database = HostsDao(application)

    override val preferences = AdBlockSettings(application.getSharedPreferences("ad_block_settings", Context.MODE_PRIVATE))

    /**
     * The callable's result is cast to a Set. A value of another type throws ClassCastException
     * inside map, and the Single reports it as an error.
     */
    @Suppress("UNCHECKED_CAST")
    override val api = HostsApi(Single.fromCallable(AppModuleCallable(application, 0)).map { it as Set<String> })

    /**
     * Holds null until a row is stored.
     */
    override val holder = MutableStateFlow<HostsRow?>(null)
}
