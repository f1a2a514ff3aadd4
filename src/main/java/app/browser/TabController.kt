/*
 * Links the tabs manager to the browser screen. At construction it registers a tab-count listener,
 * LambdaDispatcher kind 8, which calls back into onTabsChanged with the new tab's position, and
 * the screen then shows that tab.
 */
package app.browser

import app.dispatch.LambdaDispatcher
import com.selnera.smartcookie.browser.TabsManager
import com.selnera.smartcookie.browser.activity.BrowserActivity

/**
 * Keeps [activity]'s tab strip and tab count in step with [tabsManager]: each added tab runs
 * LambdaDispatcher kind 8, which ends in [onTabsChanged].
 */
class TabController(val activity: BrowserActivity, val tabsManager: TabsManager) {

    init {
        // Registers exactly once, at construction.
        tabsManager.addTabNumberChangedListener(LambdaDispatcher(this, 8))
    }

    /**
     * Shows the tab at [position], the one just added; -1 (not in the list) changes nothing.
     */
    fun onTabsChanged(position: Int) {
        // Skipping -1 keeps invalid indices out of tabClicked; a position of 2, for example, shows
        // the third tab.
        if (position >= 0) {
            activity.tabClicked(position)
        }
    }
}
