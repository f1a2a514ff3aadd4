/*
 * Holds one entry of the tab strip. The item's TextView is itself the title. Its click listener is
 * handed this holder, which carries the controller.
 */
package com.selnera.smartcookie.browser.tabs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.controller.UiController
import app.ui.ClickDispatcher

/**
 * One tab of the tab strip; a click selects the tab through [controller].
 */
class TabViewHolder(view: TextView, val controller: UiController) : RecyclerView.ViewHolder(view) {

    val title: TextView = view

    init {
        view.setOnClickListener(ClickDispatcher(this, 1))
    }
}
