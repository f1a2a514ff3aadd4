/*
 * The private-tab version of the browser screen. Each time it resumes, after the base screen's
 * resume work, it runs ClearDataAction kind 4.
 */
package com.selnera.smartcookie

import app.clear.ClearDataAction
import com.selnera.smartcookie.browser.activity.BrowserActivity

/**
 * The private browser screen.
 */
class IncognitoActivity : BrowserActivity() {

    override fun onResume() {
        super.onResume()
        // The cookie setting of incognito tabs
        ClearDataAction(this, 4).run()
    }
}
