/*
 * Runs on each global layout pass of one view and behaves according to the constructor used. Built
 * with a NativeAdHolder and a MediaView, it waits until the MediaView is visible, binds the
 * holder's ad data to it and then unregisters. Built with a Toolbar and a BrowserActivity, it
 * unregisters on its first call and passes the activity's toolbar layout height to
 * updateToolbarHeight.
 */
package adapter.gdt.bridge

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import com.selnera.smartcookie.browser.activity.BrowserActivity
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView

/**
 * Global layout listener that either binds a native ad to its [MediaView] once it is visible,
 * or applies the toolbar layout's height to a [BrowserActivity].
 */
class LayoutListener : ViewTreeObserver.OnGlobalLayoutListener {

    val mode: Int
    val view: ViewGroup
    val owner: Any

    constructor(holder: NativeAdHolder, view: MediaView) {
        mode = 0
        owner = holder
        this.view = view
    }

    constructor(toolbar: Toolbar, activity: BrowserActivity) {
        mode = 1
        view = toolbar
        owner = activity
    }

    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                val mView = view as MediaView
                if (mView.visibility == View.VISIBLE) {
                    val holder = owner as NativeAdHolder
                    // Without adData nothing is bound, but the listener is still removed; a
                    // missing videoOption falls back to a freshly built default.
                    holder.adData?.bindMediaView(
                        mView,
                        holder.videoOption ?: VideoOption.Builder().build(),
                        holder.mediaListener
                    )
                    // Removing the listener only after a visible pass makes binding happen once,
                    // while invisible passes leave it registered for later layouts.
                    if (mView.viewTreeObserver != null) {
                        mView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
            else -> {
                val toolbar = view as Toolbar
                toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val host = owner as BrowserActivity
                val tl = host.toolbarLayout
                host.updateToolbarHeight(tl.height)
            }
        }
    }
}
