package com.selnera.smartcookie.browser.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.browser.TabController
import app.controller.UiController
import com.selnera.smartcookie.R
import com.selnera.smartcookie.browser.TabsManager

/**
 * The browser screen: its tabs, the tab strip and the tab count.
 */
abstract class BrowserActivity : ThemableBrowserActivity(), UiController {

    val tabsManager = TabsManager()

    /**
     * The tab strip, once the screen has one.
     */
    var tabsView: View? = null

    lateinit var tabController: TabController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabController = TabController(this, tabsManager)
    }

    /**
     * Makes the tab at [position] the current one and shows its page in the content frame.
     */
    fun tabClicked(position: Int) {
        val tab = tabsManager.tabList[position]
        tabsManager.currentTab = tab
        val frame = findViewById<ViewGroup>(R.id.content_frame) ?: return
        frame.removeAllViews()
        val webView = tab.webView ?: return
        (webView.parent as? ViewGroup)?.removeView(webView)
        frame.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Opens an empty tab; TabController then shows it and updates the strip and the count.
     */
    fun newTabButtonClicked() {
        tabsManager.newTab(this, "")
    }

    fun closePanels() {
        findViewById<DrawerLayout>(R.id.drawer_layout)?.closeDrawers()
    }

    fun updateTabCount(number: Int) {
        findViewById<TextView>(R.id.tab_count_view)?.text = number.toString()
    }

    override fun handleBookmarksChange() = Unit
}
