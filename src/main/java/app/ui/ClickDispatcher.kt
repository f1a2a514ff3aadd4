/*
 * Routes several clicks through one View.OnClickListener class: the date picker header, tab rows,
 * the new-tab button, page list items and the interstitial ad trigger. Kinds 1 and 2 reach the
 * screen through the holder's or view's controller, which must be a BrowserActivity. Every kind
 * outside 0 to 3 takes the ad branch, which reads and writes the interstitialAdViewModel's request
 * flags.
 */
package app.ui

import android.view.View

import com.google.android.material.R
import com.google.android.material.datepicker.MaterialDatePicker

import com.selnera.smartcookie.MainActivity
import com.selnera.smartcookie.browser.activity.BrowserActivity
import com.selnera.smartcookie.browser.tabs.TabViewHolder
import com.selnera.smartcookie.browser.tabs.TabsDesktopView

import app.database.WebPage

import java.util.UUID

import pages.WebPageListAdapter

/**
 * One listener for several screens: kind selects the branch and target is cast to the type that
 * branch expects, so a mismatched pair throws ClassCastException on click.
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The picker's own header toggle, through its public view
            0 -> (target as MaterialDatePicker<*>).view?.findViewById<View>(R.id.mtrl_picker_header_toggle)?.performClick()
            1 -> {
                val holder = target as TabViewHolder
                // While a row is being removed this can be NO_POSITION, -1, and tabClicked
                // receives it as is.
                val adapterPosition = holder.adapterPosition
                (holder.controller as BrowserActivity).tabClicked(adapterPosition)
            }
            2 -> {
                val view = target as TabsDesktopView
                (view.controller as BrowserActivity).newTabButtonClicked()
            }
            3 -> {
                val adapter = target as WebPageListAdapter
                // The clicked view must carry its WebPage as tag, or the cast throws. With no
                // listener set, the click does nothing.
                adapter.onItemClickListener?.invoke(v.tag as WebPage)
            }
            else -> {
                val activity = target as MainActivity
                val model = activity.interstitialAdViewModel
                val value = model.configLiveData.value
                // Nothing happens while the config has not arrived or is disabled, or when the
                // interstitial is missing or switched off.
                if (value != null && value.enabled) {
                    val interstitial = value.interstitial
                    if (interstitial != null && interstitial.isEnable && interstitial.isEnableFire) {
                        // A load already in progress is left running
                        if (model.isRequesting) {
                            // Only the pending flag is cleared here; the running request keeps its
                            // id and retry count.
                            model.pendingRequest = false
                        } else {
                            // Set before loading starts so that further clicks during the load
                            // take the branch above.
                            model.isRequesting = true
                            model.pendingRequest = false
                            // Each click-started request gets a fresh random id, and its retries
                            // count from zero.
                            model.adRequestId = UUID.randomUUID().toString()
                            model.retryCount = 0
                            model.requestAd(activity, interstitial, false)
                        }
                    }
                }
            }
        }
    }
}
