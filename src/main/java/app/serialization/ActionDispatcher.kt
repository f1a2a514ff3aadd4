/*
 * Runs one of several deferred actions chosen by caseId, casting receiver and payload to the types
 * that case expects. The serialization cases build an enum descriptor from an enum serializer's
 * values, or a map from alternative JSON element names to element indices. The other cases route
 * an incoming intent to tabs, open a URL in a new tab, show dialogs, clear stored entries in the
 * background, or follow a page entry's link. Case 2 creates a further instance with case 3, so a
 * local file opens only after the user confirms a warning dialog. Every case returns a value, so
 * cases that only have side effects return Unit.
 */
package app.serialization

import android.app.Activity
import android.content.Intent
import android.os.BaseBundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.selnera.smartcookie.R
import com.selnera.smartcookie.browser.activity.BrowserActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.Completable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.ArrayList
import java.util.Locale

import app.ads.listener.BrowserTab
import app.browser.DialogButtonListener
import app.browser.UrlInitializer
import app.controller.UIController
import app.dialog.EntryDialog
import app.dialog.InputDialogListener
import app.history.CompletionAction
import app.history.EntryMenuPresenter
import app.intent.IntentHandler
import app.model.PageEntry
import app.repository.EntryRepository
import app.serialization.descriptors.EnumKind
import app.serialization.descriptors.SerialDescriptor
import app.serialization.json.Json
import app.serialization.json.JsonNames
import app.serialization.json.internal.JsonNamesMapping
import app.storage.StorageAction
import app.util.LinkHelper

/**
 * Each case casts without checking, so pairing a caseId with the wrong receiver or payload types
 * fails with ClassCastException only when invoked.
 */
class ActionDispatcher(
    val caseId: Int,
    val receiver: Any?,
    val payload: Any?,
) : () -> Any {
    override fun invoke(): Any = when (caseId) {
        0 -> {
            // Each enum constant becomes one element named by its name and marked not optional, in
            // the order of values, so element indices match positions in values.
            val serializer = receiver as EnumValuesSerializer
            val serialName = payload as String
            val values = serializer.values
            val descriptor: GeneratedSerialDescriptor = EnumSerialDescriptor(serialName, values.size)
            for (value in values) {
                descriptor.addElement(value.name, false)
            }
            descriptor
        }
        1 -> {
            // Builds the lookup of alternative JSON names for a descriptor, as described on
            // buildNamesMap.
            buildNamesMap(receiver as SerialDescriptor, payload as Json)
        }
        2 -> {
            val handler = payload as IntentHandler
            val tabsManager = handler.tabsManager
            val intent = receiver as Intent?
            var targetHashCode = 0
            val tabs: ArrayList<BrowserTab> = tabsManager.tabsList
            // An EXPORT_TABS intent only writes the tab list to a file and opens nothing. Any
            // other intent, including a null one, takes the URL branch.
            if (intent != null && intent.getBooleanExtra("EXPORT_TABS", false)) {
                try {
                    // Pick the first file name that is not taken yet
                    var exportIndex = 0
                    // Example: when TabsExport.txt and TabsExport-1.txt already exist, the loop
                    // stops at TabsExport-2.txt, so no earlier export is overwritten.
                    var file = File(handler.activity.filesDir, "TabsExport.txt")
                    while (file.exists()) {
                        exportIndex++
                        file = File(handler.activity.filesDir, "TabsExport-" + exportIndex + ".txt")
                    }
                    val stream = FileOutputStream(file)
                    val writer = OutputStreamWriter(stream)
                    for (tab in tabs) {
                        // Each tab takes three lines: its title, its URL and a separator line.
                        writer.append(tab.title + "\n" + tab.url + "\n=================\n")
                    }
                    writer.close()
                    stream.close()
                } catch (e: IOException) {
                    // A write failure is only logged, and the caller still receives Unit.
                    Log.e("Exception", "File write failed: " + e)
                }
            } else {
                // Web search intents get their URL from the tab manager's search extraction, other
                // intents use their data URI string, and a null intent yields no URL.
                val url: String? = if (intent != null && intent.action == "android.intent.action.WEB_SEARCH") {
                    tabsManager.extractSearch(intent)
                } else if (intent != null) {
                    intent.dataString
                } else {
                    null
                }
                if (intent != null) {
                    val extras: BaseBundle? = intent.extras
                    if (extras != null) {
                        targetHashCode = extras.getInt("URL_INTENT_ORIGIN", 0)
                    }
                }
                // A nonzero origin sends the URL to an existing tab instead of a new one. Without
                // a URL nothing happens in either branch.
                if (targetHashCode != 0 && url != null) {
                    // Load the URL in the tab whose web view started the request
                    var matchingTab: BrowserTab? = null
                    // Matches each tab's web view hashCode against the origin value. Tabs without
                    // a web view are skipped, and if no tab matches, the URL is not loaded
                    // anywhere.
                    for (tab in tabs) {
                        val webView: WebView? = tab.webView
                        if (webView != null && webView.hashCode() == targetHashCode) {
                            matchingTab = tab
                            break
                        }
                    }
                    matchingTab?.loadUrl(url)
                } else if (url != null) {
                    // File URLs are not opened directly. The warning dialog's positive button runs
                    // a case 3 dispatcher with the same handler and URL, and cancel does nothing.
                    if (URLUtil.isFileUrl(url)) {
                        // The open mode is reset before the dialog, so the later case 3 run opens
                        // with the default mode.
                        handler.tabOpenMode = handler.defaultTabOpenMode
                        val openFileAction = ActionDispatcher(3, handler, url)
                        val activity: BrowserActivity = handler.activity
                        val builder = MaterialAlertDialogBuilder(activity)
                            .setCancelable(true)
                            .setTitle(R.string.title_warning)
                            .setMessage(R.string.message_blocked_local)
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(R.string.action_open, DialogButtonListener(openFileAction, 2))
                        val dialog: AlertDialog = builder.show()
                        app.di.AppHelpers.setupDialog(builder, "getContext(...)", dialog, dialog)
                    } else {
                        handler.tabOpenMode = handler.defaultTabOpenMode
                        // Opens the URL in a new tab, then flags the last tab in the list as the
                        // new one.
                        handler.newTab(UrlInitializer(url), true)
                        handler.newTabOpened = true
                        tabs.lastOrNull()?.isNewTab = true
                    }
                }
            }
            Unit
        }
        3 -> {
            // Runs after the file-URL warning is confirmed. Case 2 has already reset tabOpenMode,
            // so it is not reset again here.
            val handler = receiver as IntentHandler
            handler.newTab(UrlInitializer(payload as String), true)
            handler.newTabOpened = true
            handler.tabsManager.tabsList.lastOrNull()?.isNewTab = true
            Unit
        }
        4 -> {
            val activity = receiver as BrowserActivity
            val currentTab = payload as BrowserTab
            val builder = android.app.AlertDialog.Builder(activity)
            val layoutInflater: LayoutInflater = activity.layoutInflater
            builder.setTitle(R.string.inspect)
            val view: View = layoutInflater.inflate(R.layout.dialog_edit_text, null)
            val text = view.findViewById<EditText>(R.id.dialog_edit_text)
            builder.setView(view)
            // When OK is pressed, InputDialogListener receives the current tab and the EditText,
            // and reads the entered text from it.
            builder.setPositiveButton("OK", InputDialogListener(3, currentTab, text))
            builder.show()
            Unit
        }
        5 -> {
            val presenter = receiver as EntryMenuPresenter
            val uiController = payload as UIController
            val repository = presenter.repository as EntryRepository
            // fromAction defers the storage action until subscription. It then runs on the
            // database scheduler, and the completion callback runs on the main scheduler.
            val completable = Completable.fromAction(StorageAction(repository, 2))
            completable.subscribeOn(presenter.databaseScheduler)
                .observeOn(presenter.mainScheduler)
                .subscribe(CompletionAction(uiController, 0))
            Unit
        }
        6 -> {
            val activity = receiver as Activity
            val entry = payload as PageEntry
            // Shows the entry's URL and title in an EntryDialog.
            EntryDialog(activity).show(entry.url, entry.title)
            Unit
        }
        else -> {
            val presenter = receiver as EntryMenuPresenter
            val entry = payload as PageEntry
            // Every caseId not matched above lands here, so such values must be paired with an
            // EntryMenuPresenter and a PageEntry.
            LinkHelper.handleLink(presenter.linkTarget, entry.url)
            Unit
        }
    }

    companion object {
        /** Maps each alternative element name, and lowercase names for case-insensitive enums, to its element index. */
        private fun buildNamesMap(receiver: SerialDescriptor, payload: Json): Map<String, Int> {
            val elementName: MutableMap<String, Int>
            var isIgnoreCase = false
            // Case-insensitive matching applies only to enum descriptors, and only when the Json
            // configuration enables it.
            if (payload.configuration.decodeEnumsCaseInsensitive && receiver.kind == EnumKind) {
                isIgnoreCase = true
            }

            JsonNamesMapping.verifyDescriptor(payload, receiver)
            val elementsCount = receiver.elementsCount
            elementName = mutableMapOf<String, Int>()
            var i = 0
            while (i < elementsCount) {
                val jsonAliasesAnnotation = receiver.getElementAnnotations(i)
                // Aliases are used only when exactly one JsonNames annotation is present. Zero or
                // several leave the element without aliases.
                val aliases = jsonAliasesAnnotation.filterIsInstance<JsonNames>()
                val jsonNames: JsonNames?
                if (aliases.size == 1) {
                    jsonNames = aliases[0]
                } else {
                    jsonNames = null
                }

                jsonNames?.names?.run {
                    for (alias in this) {
                        // Lowercasing with Locale.ROOT gives the same result on every device
                        // locale.
                        val value = if (isIgnoreCase) alias.lowercase(Locale.ROOT) else alias
                        JsonNamesMapping.registerName(elementName, receiver, value, i)
                    }
                }

                // The element's own name is added only in case-insensitive mode, and then
                // lowercased. Example: element 0 named Red with alias Crimson maps crimson and red
                // to 0 when case-insensitive, and only Crimson to 0 otherwise.
                val lowercaseName = if (isIgnoreCase) receiver.getElementName(i).lowercase(Locale.ROOT) else null
                if (lowercaseName != null) {
                    JsonNamesMapping.registerName(elementName, receiver, lowercaseName, i)
                }
                i++
            }
            // Returns the shared empty map when nothing was registered, for example when no
            // element has aliases and case-insensitive mode is off.
            return if (elementName.isEmpty()) emptyMap() else elementName
        }
    }
}
