package adblocking

import android.app.Application
import app.hosts.HostsRepository
import app.logging.SuggestionLogger
import assets.AssetLoader
import hosts.AdBlockSettings
import io.reactivex.Scheduler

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
)
