package blocking

import adblock.AdBlocker
import app.logging.SuggestionLogger
import io.reactivex.Scheduler

/**
 * Runs the ad blocker's work on [scheduler].
 */
class BlockingService(val adBlocker: AdBlocker, val scheduler: Scheduler, val logger: SuggestionLogger)
