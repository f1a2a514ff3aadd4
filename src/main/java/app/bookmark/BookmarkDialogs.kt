/*
 * Shows a single-line text dialog. Only its positive button passes the typed text on, so
 * cancelling or dismissing calls nothing.
 */
package app.bookmark

import android.app.Activity
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selnera.smartcookie.R
import dialog.DialogHelper

/**
 * The bookmark screens' dialogs.
 */
object BookmarkDialogs {

    /**
     * Asks for one line of text, starting from [currentText]; [action] hands it to [onInput].
     */
    @JvmStatic
    fun showInputDialog(
        activity: Activity,
        title: Int,
        hint: Int,
        currentText: String?,
        action: Int,
        onInput: (String) -> Unit
    ) {
        val editText = EditText(activity)
        // The fixed id lets the text field's state, such as the typed text, be saved and restored
        // with the dialog.
        editText.id = R.id.dialog_edit_text
        editText.setHint(hint)
        editText.setSingleLine()
        // With null the field starts empty, so the hint shows.
        if (currentText != null) {
            editText.setText(currentText)
        }
        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setView(editText)
            .setPositiveButton(action) { _, _ -> onInput(editText.text.toString()) }
        val dialog = builder.show()
        // Applies the shared dialog setup once the dialog is shown.
        DialogHelper.setupDialog(activity, dialog)
    }
}
