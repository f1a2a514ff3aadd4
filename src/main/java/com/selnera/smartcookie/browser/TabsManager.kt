/*
 * Keeps the tab list and current tab of one window. newTab appends a tab and tells every
 * registered listener about it, in registration order.
 */
package com.selnera.smartcookie.browser

import android.app.Activity
import app.ads.listener.BrowserTab

/**
 * The open tabs of one browser window and which one is shown.
 */
class TabsManager {

    val tabList = ArrayList<BrowserTab>()

    var currentTab: BrowserTab? = null

    private val tabNumberListeners = ArrayList<(Any?) -> Any?>()

    /**
     * [listener] receives each tab that is added.
     */
    fun addTabNumberChangedListener(listener: (Any?) -> Any?) {
        tabNumberListeners.add(listener)
    }

    fun newTab(activity: Activity, url: String): BrowserTab {
        val tab = BrowserTab(activity, url)
        tabList.add(tab)
        // Listeners run after the tab is in tabList, so they see the new count. Their return
        // values are ignored.
        tabNumberListeners.forEach { it(tab) }
        return tab
    }
}
