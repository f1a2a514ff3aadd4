/*
 * Sizes dialog windows to the screen. Dp constants are turned into pixels with the display
 * density.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup

object DialogHelper {
    private const val MAX_WIDTH_DP = 480
    private const val MARGIN_DP = 16

    /**
     * Sizes the dialog's window: the screen's width less a margin each side, at most 480 dp.
     */
    @JvmStatic
    fun setupDialog(context: Context, dialog: Dialog) {
        val metrics = context.resources.displayMetrics
        val margin = (MARGIN_DP * metrics.density).toInt()
        val maxWidth = (MAX_WIDTH_DP * metrics.density).toInt()
        // For example, at density 2 on a 1080 px screen the margin is 32 and the cap is 960, so
        // the width is min(960, 1016) = 960. At density 3 it is min(1440, 984) = 984.
        val width = minOf(maxWidth, metrics.widthPixels - 2 * margin)
        // Height wraps the content; a dialog without a window is left unchanged.
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
