/*
 * Shows a privacy-policy bottom sheet. The constructor inflates a fixed layout, checks that the
 * title, content, exit and OK views exist, fills in localized labels, and renders the given
 * content as HTML. Exit and OK taps go to PrivacyClickListener with selectors 0 and 1, and link
 * taps go through PolicyLinkMovementMethod; each of these is handed this dialog.
 */
package com.belvinex.shared.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.privacy.PolicyLinkMovementMethod
import app.privacy.PrivacyClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.belvinex.share.R

class PrivacyPolicyBottomDialog(
    val activity: Activity, theme: Int, content: String
) : BottomSheetDialog(activity, theme) {
    var dismissListener: Activity? = null

    init {
        val titleText = activity.getString(R.string.belvinex_common_policy_title)
        val buttonTextOK = activity.getString(R.string.belvinex_common_agree_continue)
        val buttonTextExit = activity.getString(R.string.belvinex_common_exit)

        val root = layoutInflater.inflate(R.layout.belvinex_common_dialog_privacy_policy, null, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Any missing view throws NullPointerException with its resource name before
        // setContentView runs, so a broken layout fails while the dialog is being constructed.
        val contentView = ViewBindings.findChildViewById<TextView>(root, R.id.content)
            ?: missingView(R.id.content)
        val exitView = ViewBindings.findChildViewById<TextView>(root, R.id.exit)
            ?: missingView(R.id.exit)
        val okButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.ok)
            ?: missingView(R.id.ok)
        val titleView = ViewBindings.findChildViewById<TextView>(root, R.id.title)
            ?: missingView(R.id.title)
        setContentView(root as ConstraintLayout)

        titleView.text = titleText
        okButton.text = buttonTextOK
        exitView.text = buttonTextExit

        // Tapped links get no highlight.
        contentView.highlightColor = Color.TRANSPARENT
        // Content is parsed as HTML in compact mode, so block elements are separated by single
        // line breaks rather than blank lines.
        contentView.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        contentView.movementMethod = PolicyLinkMovementMethod(this)

        exitView.setOnClickListener(PrivacyClickListener(this, 0))
        okButton.setOnClickListener(PrivacyClickListener(this, 1))
    }

}
