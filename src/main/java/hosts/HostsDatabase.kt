package hosts

import android.app.Application
import android.content.Context
import app.hosts.HostsRepository
import app.storage.HostsDao

/**
 * The ad-block hosts of this application: the "hosts" table and the "ad_block_settings" file.
 */
class HostsDatabase(val application: Application) : HostsRepository {
    override val database = HostsDao(application)

    override val preferences = AdBlockSettings(application.getSharedPreferences("ad_block_settings", Context.MODE_PRIVATE))

    companion object
}
