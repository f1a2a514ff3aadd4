package com.google.android.material.datepicker

import android.view.View

import com.google.android.material.R

import com.selnera.smartcookie.MainActivity
import com.selnera.smartcookie.browser.activity.BrowserActivity
import com.selnera.smartcookie.browser.tabs.TabViewHolder
import com.selnera.smartcookie.browser.tabs.TabsDesktopView

import app.database.WebPage

import java.util.UUID

import pages.WebPageListAdapter

/**
 * One listener for several screens: a selects the branch and b is cast to the type that branch
 * expects, so a mismatched pair throws ClassCastException on click.
 */
class d(@JvmField val b: Any, @JvmField val a: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (a) {
            // The picker's own header toggle, through its public view
            0 -> (b as MaterialDatePicker<*>).view?.findViewById<View>(R.id.mtrl_picker_header_toggle)?.performClick()
            1 -> {
                val holder = b as TabViewHolder
                val adapterPosition = holder.adapterPosition
                (holder.controller as BrowserActivity).tabClicked(adapterPosition)
            }
            2 -> {
                val view = b as TabsDesktopView
                (view.controller as BrowserActivity).newTabButtonClicked()
            }
            3 -> {
                val adapter = b as WebPageListAdapter
                // The clicked view must carry its WebPage as tag, or the cast throws. With no
                // listener set, the click does nothing.
                adapter.onItemClickListener?.invoke(v.tag as WebPage)
            }
            else -> {
                val activity = b as MainActivity
                val model = activity.interstitialAdViewModel
                val value = model.configLiveData.value
                if (value != null && value.enabled) {
                    val interstitial = value.interstitial
                    if (interstitial != null && interstitial.isEnable && interstitial.isEnableFire) {
                        // A load already in progress is left running
                        if (model.isRequesting) {
                            model.pendingRequest = false
                        } else {
                            // Set before loading starts so that further clicks during the load
                            // take the branch above.
                            model.isRequesting = true
                            model.pendingRequest = false
                            model.placementId = UUID.randomUUID().toString()
                            model.retryCount = 0
                            model.requestAd(activity, interstitial, false)
                        }
                    }
                }
            }
        }
    }
}
