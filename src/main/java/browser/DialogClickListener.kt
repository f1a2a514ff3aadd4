/*
 * onClick ignores both the dialog and the button that was pressed.
 */
package browser

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog (kind 1); the dialog dismisses itself.
 */
class DialogClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
}
