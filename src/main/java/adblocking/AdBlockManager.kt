/*
 * Loads the ad-block host list off the main thread and hands the result on. The source comes from
 * the hosts repository's API. HostsLookupFunction turns it into an optional result without forcing
 * a refresh, and HostsQueryFunction receives whatever is emitted. All of this runs on the database
 * scheduler. An empty Maybe reaches neither handler, and a failure is only logged under TAG.
 */
package adblocking

import android.app.Application
import app.hosts.HostsLookupFunction
import app.hosts.HostsQueryFunction
import app.hosts.HostsRepository
import app.logging.SuggestionLogger
import assets.AssetLoader
import hosts.AdBlockSettings
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Keeps the ad-block host list up to date.
 */
class AdBlockManager(
    val logger: SuggestionLogger,
    val assetLoader: AssetLoader,
    val hostsRepository: HostsRepository,
    val adBlockSettings: AdBlockSettings,
    val application: Application,
    val databaseScheduler: Scheduler,
    val mainScheduler: Scheduler
) {
    /**
     * Loads the hosts of [HostsRepository.api]'s source on [databaseScheduler], without refresh: the
     * stored ones when the policy accepts them, otherwise fetched and stored. The loaded row goes
     * to the holder.
     */
    fun loadHosts(): Disposable =
        Single.fromCallable { hostsRepository.api.hostsSource() }
            .flatMapMaybe { HostsLookupFunction(hostsRepository, false)(it) as Maybe<*> }
            .subscribeOn(databaseScheduler)
            .subscribe({ HostsQueryFunction(hostsRepository, 1)(it) }, { logger.log(TAG, "Hosts not loaded: $it") })

    companion object {
        // The log tag for hosts that failed to load.
        const val TAG = "AdBlockManager"
    }
}
