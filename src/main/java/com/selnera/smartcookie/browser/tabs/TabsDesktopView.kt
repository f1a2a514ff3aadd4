/*
 * Builds the horizontal tab strip. A RecyclerView on the left reads the tab list and current tab
 * from tabsManager whenever it binds. A fixed new-tab button sits on the right. Nothing is cached:
 * refresh rebinds every entry from tabsManager's current state, so callers must call it after any
 * change to the tabs.
 */
package com.selnera.smartcookie.browser.tabs

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.TabsView
import app.controller.UiController
import app.ui.ClickDispatcher
import com.selnera.smartcookie.R
import com.selnera.smartcookie.browser.TabsManager

/**
 * The horizontal tab strip: one entry per tab of [tabsManager] and a new-tab button.
 */
class TabsDesktopView(context: Context, val controller: UiController, val tabsManager: TabsManager) :
    LinearLayout(context), TabsView {

    private val tabsAdapter = object : RecyclerView.Adapter<TabViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            val view = TextView(parent.context)
            view.id = R.id.textTab
            // Padding values are pixels, not dp.
            view.setPadding(24, 16, 24, 16)
            view.isSingleLine = true
            return TabViewHolder(view, controller)
        }

        override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
            val tab = tabsManager.tabList[position]
            // Fallback order is the WebView's title, then the URL, then the new-tab string. For
            // example, a tab with no WebView and an empty URL shows the new-tab string.
            holder.title.text = tab.webView?.title ?: tab.url.ifEmpty { context.getString(R.string.browser_new_tab) }
            // Compared by identity, so only the current tab object is marked selected.
            holder.title.isSelected = tab === tabsManager.currentTab
        }

        override fun getItemCount() = tabsManager.tabList.size
    }

    init {
        orientation = HORIZONTAL
        val list = RecyclerView(context)
        list.id = R.id.tabs_list
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.adapter = tabsAdapter
        // Zero width with weight 1 lets the list take all the width the button leaves free.
        addView(list, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val newTab = ImageButton(context)
        newTab.id = R.id.new_tab_button
        newTab.setImageResource(android.R.drawable.ic_input_add)
        newTab.setOnClickListener(ClickDispatcher(this, 2))
        addView(newTab, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun refresh() {
        // Rebinds every entry, because changes are not tracked item by item.
        tabsAdapter.notifyDataSetChanged()
    }
}
