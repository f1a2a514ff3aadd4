/*
 * Wraps a BrowserActivity call as a Runnable so it can be posted and run later.
 */
package app.task

import com.selnera.smartcookie.browser.activity.BrowserActivity

/**
 * A step run later on the browser screen; kind 5 closes its panels once the ad-block whitelist
 * has been toggled.
 */
class ActivityDelayedTask(val activity: BrowserActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.closePanels()
    }
}
