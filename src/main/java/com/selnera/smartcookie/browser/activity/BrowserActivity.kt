/*
 * The base browser screen. onCreate inflates the layout, wires TabController and the tab strip to
 * the shared TabsManager, connects the search field to suggestions and to searchTheWeb, and opens
 * a first tab. Menu entries, the image long-press and tab clicks all act on
 * tabsManager.currentTab. Objects come from BrowserComponent, built over the app's
 * ApplicationComponent.
 */
package com.selnera.smartcookie.browser.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.bookmark.BookmarkMenu
import app.content.ContentRepository
import app.browser.TabController
import app.browser.TabsView
import app.controller.BookmarkController
import app.controller.UiController
import app.di.BrowserComponent
import app.tab.HomePageLoader
import app.ui.BrowserAction
import app.ui.PairClickDispatcher
import app.ui.PreferenceHolder
import app.ui.ShareChooserListener
import app.util.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selnera.smartcookie.BrowserApp
import com.selnera.smartcookie.IncognitoActivity
import com.selnera.smartcookie.R
import com.selnera.smartcookie.browser.TabsManager
import com.selnera.smartcookie.browser.tabs.TabsDesktopView
import com.selnera.smartcookie.view.SearchView

/**
 * The browser screen: its tabs, the tab strip and the tab count.
 */
abstract class BrowserActivity : ThemableBrowserActivity(), UiController, View.OnLongClickListener {

    /**
     * TabController and the strip receive this same instance in onCreate.
     */
    val tabsManager = TabsManager()

    /**
     * The tab strip, once the screen has one.
     */
    var tabsView: View? = null

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var tabController: TabController

    /**
     * The bookmark store and download handler of the screen's actions (browser slot 18).
     */
    val bookmarkController: BookmarkController by lazy {
        // Resolved on first use, such as the first image save.
        BrowserComponent((application as BrowserApp).applicationComponent).provider(18).get() as BookmarkController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lookups below, which require their views with !!.
        setContentView(R.layout.activity_browser)
        tabController = TabController(this, tabsManager)
        val strip = TabsDesktopView(this, this, tabsManager)
        // The strip is added to the toolbar container and also kept in tabsView for later
        // refreshes.
        findViewById<ViewGroup>(R.id.tabs_toolbar_container)!!.addView(strip)
        tabsView = strip
        val searchView = findViewById<SearchView>(R.id.search)!!
        // The suggestion client of the search engine set at the time of typing (browser slot 1)
        val contentRepository = BrowserComponent((application as BrowserApp).applicationComponent).contentRepositoryProvider.get() as ContentRepository
        searchView.showSuggestions(contentRepository::suggestionSource)
        // Any editor action (Go, Enter) loads what was typed in the current tab
        searchView.setOnEditorActionListener { view, _, _ ->
            searchTheWeb(view.text.toString())
            // Returning true marks the editor action as handled.
            true
        }
        findViewById<View>(R.id.search_ssl_status)!!.setOnClickListener(PairClickDispatcher(1, this, searchView))
        findViewById<View>(R.id.more_button)!!.setOnClickListener { showMenu() }
        // A new screen always starts with one empty tab.
        newTabButtonClicked()
    }

    /**
     * Loads [query] in the current tab: an address as it is, anything else as a search.
     */
    fun searchTheWeb(query: String) {
        val text = query.trim()
        if (text.isEmpty()) return
        val url = if (text.contains("://") || (text.contains('.') && !text.contains(' '))) {
            URLUtil.guessUrl(text)
        } else {
            getString(R.string.browser_search_url, Uri.encode(text))
        }
        // With no current tab, nothing loads.
        tabsManager.currentTab?.loadUrl(url)
        (tabsView as? TabsView)?.refresh()
    }

    /**
     * Shows the browser menu below the menu button and returns it.
     */
    fun showMenu(): PopupWindow {
        val content = LayoutInflater.from(this).inflate(R.layout.browser_menu, null)
        // Because the popup is focusable, a touch outside it or Back dismisses it.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The shared text is the current tab's address, or empty when there is no tab.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, tabsManager.currentTab?.url.orEmpty())
        content.findViewById<View>(R.id.action_share)!!.setOnClickListener(ShareChooserListener(this, share, popup))
        for (id in intArrayOf(
            R.id.siteBlock, R.id.action_reading_mode, R.id.action_incognito, R.id.action_settings,
            R.id.action_add_bookmark, R.id.action_bookmarks, R.id.action_history
        )) {
            // Each listener captures its own id from the loop.
            content.findViewById<View>(id)!!.setOnClickListener {
                popup.dismiss()
                menuItemClicked(id)
            }
        }
        popup.showAsDropDown(findViewById(R.id.more_button))
        return popup
    }

    /**
     * Runs the menu entry [id] on the current tab.
     */
    fun menuItemClicked(id: Int) {
        // Without a current tab, every entry does nothing, including settings and incognito.
        val tab = tabsManager.currentTab ?: return
        when (id) {
            R.id.siteBlock -> {
                // hostNames is one string joined by ", ". For example, "a.com, b.com" splits into
                // [a.com, b.com].
                val hosts = userPreferences.hostNames.split(", ").toTypedArray()
                BrowserAction(tab, PreferenceHolder(userPreferences), hosts, this, 0).invoke()
            }
            R.id.action_reading_mode -> AppUtils.openReadingActivity(this, tab.url, false)
            R.id.action_incognito -> startActivity(Intent(this, IncognitoActivity::class.java))
            // SettingsActivity is started by name
            R.id.action_settings -> startActivity(
                Intent().setClassName(this, "com.selnera.smartcookie.settings.activity.SettingsActivity")
            )
            // Bookmarks and history
            else -> BookmarkMenu.onItemSelected(this, id)
        }
    }

    /**
     * A long press on an image of a tab's page offers to save it.
     */
    override fun onLongClick(v: View): Boolean {
        // v must be a WebView, or the cast throws.
        val webView = v as WebView
        val result = webView.hitTestResult
        val url = result.extra
        // Only a plain image or an image inside a link offers saving. Anything else, or a hit
        // without a URL, returns false so the default long-press runs.
        if (url == null || (result.type != WebView.HitTestResult.IMAGE_TYPE &&
                result.type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
        ) {
            return false
        }
        MaterialAlertDialogBuilder(this)
            .setTitle(url)
            .setPositiveButton(R.string.browser_save_image) { _, _ ->
                BrowserAction(url, bookmarkController, this, webView.settings.userAgentString, 1).invoke()
            }
            .show()
        // Returning true consumes the long press.
        return true
    }

    /**
     * Makes the tab at [position] the current one and shows its page in the content frame.
     */
    fun tabClicked(position: Int) {
        // position must be within tabList, or this throws.
        val tab = tabsManager.tabList[position]
        tabsManager.currentTab = tab
        // currentTab changes even when the frame or the tab's web view is missing.
        val frame = findViewById<ViewGroup>(R.id.content_frame) ?: return
        frame.removeAllViews()
        // A view can have only one parent, so the web view is detached from any earlier container
        // before it is added. A tab without a web view leaves the frame empty.
        val webView = tab.webView ?: return
        (webView.parent as? ViewGroup)?.removeView(webView)
        frame.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Opens an empty tab; TabController then shows it and updates the strip and the count.
     */
    fun newTabButtonClicked() {
        // A new tab shows the start page (browser slot 5)
        val homePageLoader = BrowserComponent((application as BrowserApp).applicationComponent).homePageLoaderProvider.get() as HomePageLoader
        // The tab is added and the listeners are told before the start page loads into it.
        homePageLoader.loadPage(tabsManager.newTab(this, ""))
    }

    fun closePanels() {
        findViewById<DrawerLayout>(R.id.drawer_layout)?.closeDrawers()
    }

    fun updateTabCount(number: Int) {
        // Shows the count as plain digits, so 3 appears as "3".
        findViewById<TextView>(R.id.tab_count_view)?.text = number.toString()
    }

    /**
     * This screen has nothing to refresh when bookmarks change.
     */
    override fun handleBookmarksChange() = Unit
}
