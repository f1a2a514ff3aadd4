/*
 * Replaces link tapping in a TextView shown by a privacy policy dialog. When the finger lifts, it
 * finds the clickable span under the touch and, for a URL span, opens WebViewActivity with the URL
 * in the url extra; everything else goes to LinkMovementMethod.
 */
package app.privacy

import android.content.Intent
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.belvinex.shared.ui.dialog.PrivacyPolicyBottomDialog
import com.belvinex.shared.ui.webview.WebViewActivity

/**
 * The dialog is used only for its context, to start the web view activity.
 */
class PolicyLinkMovementMethod(val dialog: PrivacyPolicyBottomDialog) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()
            // Into the text's own coordinates: without its padding, plus how far it is scrolled.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            // Maps the adjusted y to a line and x to the character offset on that line; getSpans
            // with that offset as both bounds returns the spans covering it.
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
            if (spans.isNotEmpty()) {
                // Support handling URLSpan
                val url = (spans[0] as? URLSpan)?.url
                if (url != null) {
                    val intent = Intent(dialog.context, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    dialog.context.startActivity(intent)
                }
                // Returning true consumes the lift, so the superclass does not also handle this
                // tap.
                return true
            }
        }
        // Touches other than ACTION_UP, and lifts over no clickable span, get the default
        // handling.
        return super.onTouchEvent(widget, buffer, event)
    }
}
