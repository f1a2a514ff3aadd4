/*
 * Follows the hosts list through the ad-block binding. On first start the table is empty, so the
 * bundled list is fetched, written to the "hosts" table, published through the manager's holder
 * flow, and its source identifier is saved in preferences. The test then wraps the stored
 * repository with a counting HostsApi and runs HostsLookupFunction with refresh off. This shows
 * that the stored row comes back without any fetch.
 */
package app.hosts

import adblocking.AdBlockManager
import android.database.DatabaseUtils
import app.model.HostsRow
import com.selnera.smartcookie.BrowserApp
import hosts.HostsApi
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HostsLookupTest {

    private val app get() = RuntimeEnvironment.getApplication() as BrowserApp

    private val stored get() = app.applicationComponent.hostsDatabaseProvider.get() as HostsRepository

    @Test
    fun appStartFetchesAndStoresTheHostsThenUsesTheStoredOnes() {
        // At app start the table was empty, so the ad-block binding fetched the bundled list,
        // stored it and remembered its source.
        val manager = app.applicationComponent.adBlockManagerProvider.get() as AdBlockManager
        // The holder starts null and is filled in the background, so the test waits for its first
        // non-null value and fails after 5000 ms.
        val held = runBlocking { withTimeout(5000) { manager.hostsRepository.holder.filterNotNull().first() } }
        val bundled = setOf("ad.doubleclick.net", "pagead2.googlesyndication.com", "pos.baidu.com")
        assertEquals(bundled, held.hosts.toSet())
        assertEquals(3L, DatabaseUtils.queryNumEntries(stored.database.sqlite(), "hosts"))
        assertEquals(stored.api.hostsSource().identifier(), stored.preferences.selectedHostsSource)

        // A second lookup with refresh off returns the stored hosts without fetching.
        var fetches = 0
        // Kotlin delegation keeps every other member of the stored repository and replaces only
        // api, so any fetch would raise the counter.
        val repository = object : HostsRepository by stored {
            override val api = HostsApi(Single.fromCallable { fetches++; setOf("other.example") })
        }
        // The function returns a Maybe, which is blocked on and cast to the stored HostsRow; with
        // false as the second argument it must not touch the api.
        val row = (HostsLookupFunction(repository, false)(repository.api.hostsSource()) as Maybe<*>).blockingGet() as HostsRow
        assertEquals(bundled, row.hosts.toSet())
        assertEquals(0, fetches)
    }
}
