/*
 * Serves five click cases by kind: a Snackbar action, the site security dialog, a bookmark action,
 * and item clicks of two dialog list adapters. Kind 1 is the involved one. With a certificate on
 * the current tab, it builds dialog_ssl_info from the issuer, subject and validity dates, plus the
 * signature algorithm from API 29. That dialog is titled by the subject's common name, with an
 * icon for the tab's SSL state. Without a certificate, it shows a plain not-secure alert. Every
 * kind outside 0 to 3, negative ones included, takes the string-adapter branch.
 */
package app.ui

import android.os.Build
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import bookmarks.BookmarkActions

import app.ads.listener.BrowserTab
import browser.DialogClickListener

import com.selnera.smartcookie.R
import com.selnera.smartcookie.browser.activity.BrowserActivity
import com.selnera.smartcookie.list.RecyclerViewDialogItemAdapter
import com.selnera.smartcookie.list.RecyclerViewStringAdapter
import com.selnera.smartcookie.view.SearchView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import dialog.DialogHelper
import dialog.DialogItem

import util.SslIconUtils

/**
 * kind selects the branch, and the types of target and argument depend on it. A mismatch throws
 * ClassCastException on click.
 */
class PairClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The action listener, then the dismissal, as Snackbar.setAction does
            0 -> { (argument as View.OnClickListener).onClick(v); (target as Snackbar).dismiss() }
            1 -> {
                // target serves as the Context for inflating, date formatting and both dialogs, so
                // it must be the live BrowserActivity.
                val context = target as BrowserActivity
                // The ?. chain treats a missing tab or webView the same as a missing certificate.
                val certificate = context.tabsManager.currentTab?.webView?.certificate
                // Without a certificate on the current tab, the not-secure dialog is shown
                // instead.
                if (certificate != null) {
                    val tab: BrowserTab? = context.tabsManager.currentTab
                    // The tab and its certificate are read again. If either is gone by now, no
                    // dialog appears.
                    if (tab != null) {
                        val sslCertificate = tab.webView?.certificate
                        if (sslCertificate != null) {
                            // sslState selects the icon that SslIconUtils draws for the dialog.
                            val sslState = tab.state.sslState
                            // issuedBy and issuedTo are distinguished names. cName is the common
                            // name and oName the organization.
                            val issuedBy = sslCertificate.issuedBy
                            val issuedTo = sslCertificate.issuedTo
                            val issueDate = sslCertificate.validNotBeforeDate
                            val expireDate = sslCertificate.validNotAfterDate
                            // Dates follow the user's system date format.
                            val format = DateFormat.getDateFormat(context.getApplicationContext())
                            // Inflating with the activity's context gives the dialog view the
                            // activity theme.
                            val factory = LayoutInflater.from(context)
                            // There is no parent because the dialog, not an existing view tree,
                            // holds this layout.
                            val sslDialogView = factory.inflate(R.layout.dialog_ssl_info, null, false /* attachToRoot */)
                            // Each !! throws if dialog_ssl_info lacks that id, so the layout and
                            // these lookups must change together.
                            val issuedBy_layout_textView = sslDialogView.findViewById<TextView>(R.id.ssl_layout_issue_by)!!
                            issuedBy_layout_textView.text = issuedBy.cName
                            val issuedTo_layout_textView = sslDialogView.findViewById<TextView>(R.id.ssl_layout_issue_to)!!
                            // Fall back to the common name when the organization is missing or blank
                            var oName = issuedTo.oName
                            if (oName != null) {
                                oName = oName.takeUnless { it.isBlank() }
                            }
                            // Example: an oName of spaces becomes null and cName is shown; an
                            // oName of "Org A" is shown as is.
                            issuedTo_layout_textView.text = oName ?: issuedTo.cName
                            val issueDate_layout_textView = sslDialogView.findViewById<TextView>(R.id.ssl_layout_issue_date)!!
                            issueDate_layout_textView.text = format.format(issueDate)
                            val expireDate_layout_textView = sslDialogView.findViewById<TextView>(R.id.ssl_layout_expire_date)!!
                            expireDate_layout_textView.text = format.format(expireDate)
                            // SslCertificate.getX509Certificate exists only from API 29, so older
                            // devices hide that row and its label.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val x509Certificate = sslCertificate.x509Certificate
                                val serialNumber_layout_textView = sslDialogView.findViewById<TextView>(R.id.ssl_layout_serial_number)!!
                                // Shows the X509 certificate's signature algorithm name, such as
                                // SHA256withRSA; a null certificate leaves the text empty.
                                serialNumber_layout_textView.text = x509Certificate?.sigAlgName
                            } else {
                                sslDialogView.findViewById<TextView>(R.id.ssl_layout_serial_number)!!.visibility = View.GONE
                                sslDialogView.findViewById<TextView>(R.id.algorithm)!!.visibility = View.GONE
                            }
                            val icon = SslIconUtils.createSslIcon(context, sslState)
                            // The OK button's listener is null, so pressing it only dismisses the
                            // dialog.
                            val builder = MaterialAlertDialogBuilder(context)
                                .setIcon(icon)
                                .setTitle(issuedTo.cName)
                                .setView(sslDialogView)
                                .setPositiveButton(R.string.action_ok, null)
                            val sslDialog = builder.show()
                            // Setup runs after show(), on the dialog it returned.
                            DialogHelper.setupDialog(builder.context, sslDialog)
                        }
                    }
                } else {
                    // In this branch argument must be a SearchView, and only its context is used.
                    val builder = MaterialAlertDialogBuilder((argument as SearchView).getContext())
                    // This alert has only a title, an icon and one button, with no message or
                    // custom view.
                    builder.setTitle(R.string.site_not_secure)
                    builder.setIcon(R.drawable.ic_alert)
                    builder.setPositiveButton(R.string.action_ok, DialogClickListener(1))

                    // Unlike the certificate dialog, this one is not passed to
                    // DialogHelper.setupDialog.
                    builder.show()
                }
            }
            2 -> {
                val activity = argument as BrowserActivity
                // Roles are swapped from the constructor order: target is the BookmarkActions and
                // argument the activity.
                BookmarkActions.handleClick(target as BookmarkActions, activity)
            }
            3 -> {
                val adapter = target as RecyclerViewDialogItemAdapter
                // A failed cast throws before onItemClick is read, even when no listener is set.
                val item = argument as DialogItem
                // With no onItemClick set, a click does nothing.
                adapter.onItemClick?.invoke(item)
            }
            else -> {
                // Reached by every kind outside 0 to 3.
                val adapter = target as RecyclerViewStringAdapter
                // argument is passed on uncast.
                adapter.onItemClick?.invoke(argument)
            }
        }
    }
}
