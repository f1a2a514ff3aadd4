/*
 * Opens the system share chooser for the given intent with this app's BrowserActivity excluded
 * from the targets, so the browser is not offered as a share destination. It then dismisses the
 * popup that held the share button.
 */
package app.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.PopupWindow
import com.selnera.smartcookie.browser.activity.BrowserActivity

class ShareChooserListener(val activity: BrowserActivity, val intent: Intent, val popupWindow: PopupWindow) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity(
            Intent.createChooser(intent, null)
                .putExtra(
                    Intent.EXTRA_EXCLUDE_COMPONENTS, arrayOf<Parcelable>(
                        ComponentName(activity, BrowserActivity::class.java)
                    )
                )
        )
        popupWindow.dismiss()
    }
}
