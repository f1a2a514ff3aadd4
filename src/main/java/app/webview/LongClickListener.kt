/*
 * Returning true marks every long click as handled, so the view's default long-click behaviour
 * never runs.
 */
package app.webview

import android.view.View

/**
 * Consumes long clicks on the web view, so no text selection or context menu opens.
 */
class LongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = true
}
