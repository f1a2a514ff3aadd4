package adblock

import android.app.Application

/**
 * The ad blocker of this application.
 */
class AdBlockStore(val application: Application) : AdBlocker
