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
    fun fetchesAndStoresOnceThenUsesTheStoredHosts() {
        var fetches = 0
        val repository = object : HostsRepository by stored {
            override val api = HostsApi(Single.fromCallable { fetches++; setOf("ads.example", "track.example") })
        }
        val source = repository.api.hostsSource()
        fun lookup() = (HostsLookupFunction(repository, false)(source) as Maybe<*>).blockingGet() as HostsRow

        assertEquals(setOf("ads.example", "track.example"), lookup().hosts.toSet())
        assertEquals(1, fetches)
        assertEquals(2L, DatabaseUtils.queryNumEntries(repository.database.sqlite(), "hosts"))
        assertEquals(source.identifier(), repository.preferences.selectedHostsSource)

        assertEquals(setOf("ads.example", "track.example"), lookup().hosts.toSet())
        assertEquals(1, fetches)

        // The ad-block binding loads the stored hosts of the same source into the holder.
        val manager = app.applicationComponent.adBlockSettingsProvider.get() as AdBlockManager
        manager.loadHosts()
        val held = runBlocking { withTimeout(5000) { manager.hostsRepository.holder.filterNotNull().first() } }
        assertEquals(setOf("ads.example", "track.example"), held.hosts.toSet())
    }
}
