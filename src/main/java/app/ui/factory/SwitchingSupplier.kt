/*
 * Acts as a zero-argument function whose result depends on kind, which picks one of several
 * unrelated jobs on a target cast to the type that branch needs. The jobs are returning the
 * target, iterating it, showing a toast, building view bindings for several activities, building
 * kotlinx.serialization descriptors or a hash code, and listing the class-path roots of an okio
 * ResourceFileSystem. Most binding branches inflate a layout with no parent and check the required
 * children in order, throwing with the first missing id. The class-path branch reads each jar's
 * ZIP end record, an optional ZIP64 record and the central directory into a ZipFileSystem. A
 * target of the wrong type for its kind ends in a ClassCastException.
 */
package app.ui.factory

import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import actions.SwitchingAction
import adblock.AdBlockLoader
import com.selnera.smartcookie.R
import com.selnera.smartcookie.databinding.ActivityDownloadBinding
import com.selnera.smartcookie.databinding.ActivityHistoryBinding
import com.selnera.smartcookie.databinding.ReadingViewBinding
import com.selnera.smartcookie.download.DownloadActivity
import com.selnera.smartcookie.history.HistoryActivity
import com.selnera.smartcookie.reading.activity.ReadingActivity
import com.selnera.smartcookie.settings.fragment.AdBlockSettingsFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.belvinex.share.databinding.BelvinexActivityStoreBinding
import com.belvinex.share.databinding.BelvinexActivityWebviewBinding
import com.belvinex.shared.subscribe.StoreActivity
import com.belvinex.shared.ui.webview.WebViewActivity

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.hashCodeImpl

import okio.Path.Companion.toOkioPath
import okio.ZipFileSystem
import okio.buffer
import okio.internal.EocdRecord
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.buildIndex
import okio.internal.hex
import okio.internal.readEntry

/**
 * Holds target and kind unchanged, and invoke redoes its work on every call, for example inflating
 * a new view each time.
 */
class SwitchingSupplier(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 hands back target as it is, including null.
            0 -> target
            1 -> {
                // Inflating with a null parent and attachToRoot false yields a detached layout
                // root, which the binding then holds.
                val view = (target as ReadingActivity).layoutInflater.inflate(R.layout.reading_view, null, false)
                // id is reassigned before each lookup so the exception below names the child that
                // was missing first; for example, a missing textViewTitle reports
                // R.id.textViewTitle.
                var id = R.id.textViewBody
                val textViewBody = ViewBindings.findChildViewById<TextView>(view, id)
                if (textViewBody != null) {
                    id = R.id.textViewTitle
                    val textViewTitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (textViewTitle != null) {
                        id = R.id.toolbar
                        // The toolbar must exist for the check to pass, though the binding is
                        // built only from the root, body and title views.
                        if (ViewBindings.findChildViewById<MaterialToolbar>(view, id) != null) {
                            return ReadingViewBinding(view as LinearLayout, textViewBody, textViewTitle)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            2 -> {
                val view = (target as DownloadActivity).layoutInflater.inflate(R.layout.activity_download, null, false)
                // Both the downloads list and the toolbar are required, but only the root
                // LinearLayout is passed to the binding.
                var id = R.id.downloads
                if (ViewBindings.findChildViewById<RecyclerView>(view, id) != null) {
                    id = R.id.toolbar
                    if (ViewBindings.findChildViewById<MaterialToolbar>(view, id) != null) {
                        return ActivityDownloadBinding(view as LinearLayout)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // Returns a fresh iterator over the array on each call.
            3 -> (target as Array<*>).iterator()
            // Shows the load-failure toast using the loader's context, and the value returned is
            // the Unit from show.
            4 ->
                Toast.makeText((target as AdBlockLoader).context, R.string.ad_block_load_failure, Toast.LENGTH_SHORT)
                    .show()
            // If the fragment has no activity, no toast appears; Unit is returned either way.
            5 -> {
                (target as AdBlockSettingsFragment).activity?.let { activity ->
                    Toast.makeText(activity, R.string.action_message_canceled, Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            6 -> {
                val view = (target as HistoryActivity).layoutInflater.inflate(R.layout.activity_history, null, false)
                // Checks run empty_view, then history, then toolbar, and only the root and the
                // empty view reach the binding.
                var id = R.id.empty_view
                val emptyView = ViewBindings.findChildViewById<TextView>(view, id)
                if (emptyView != null) {
                    id = R.id.history
                    if (ViewBindings.findChildViewById<RecyclerView>(view, id) != null) {
                        id = R.id.toolbar
                        if (ViewBindings.findChildViewById<MaterialToolbar>(view, id) != null) {
                            return ActivityHistoryBinding(view as LinearLayout, emptyView)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            7 -> {
                val serializer = target as PolymorphicSerializer<*>
                // A new descriptor is built on every call, and ContextDescriptor pairs it with the
                // serializer's base class.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = SwitchingAction(serializer, 16)
                )
                ContextDescriptor(descriptor, serializer.baseClass)
            }
            8 -> {
                val descriptor = target as SerialDescriptorImpl
                descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
            }
            9 -> {
                // Unlike the other binding branches, no child views are checked here; a null
                // inflate result raises NullPointerException with the message rootView.
                val view = (target as StoreActivity).layoutInflater.inflate(
                    com.belvinex.share.R.layout.belvinex_activity_store, null, false)
                    ?: throw NullPointerException("rootView")
                BelvinexActivityStoreBinding(view as FrameLayout)
            }
            10 -> {
                val resourceFileSystem = target as ResourceFileSystem
                val classLoader = resourceFileSystem.classLoader
                val systemFileSystem = resourceFileSystem.systemFileSystem

                // Directories on the class path.
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol == "file") {
                        // Each class-path directory with a file URL becomes a pair of the system
                        // file system and that directory as an okio path; URLs with other
                        // protocols are dropped here.
                        Pair(systemFileSystem, File(url.toURI()).toOkioPath())
                    } else {
                        null
                    }
                }

                // Jar files on the class path, found through their manifests.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    // Only manifests inside local jar files are used, and a URL with no !
                    // separator is skipped too.
                    if (!urlString.startsWith("jar:file:", false)) return@mapNotNull null
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart == -1) return@mapNotNull null

                    // Dropping the first four characters strips jar:, and cutting at the last !
                    // drops the entry path, so jar:file:/a/b.jar!/META-INF/MANIFEST.MF gives
                    // file:/a/b.jar.
                    val zipPath = File(URI.create(urlString.substring(4, suffixStart))).toOkioPath()
                    val fileHandle = systemFileSystem.openReadOnly(zipPath)
                    val zipFileSystem = try {
                        // Scanning starts 22 bytes before the end, so a 100-byte file starts at
                        // offset 78, and a file shorter than 22 bytes is rejected.
                        var scanOffset = fileHandle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // The scan moves back at most 65536 bytes from its start and never below
                        // 0; starting at 78, it stops after trying offset 0.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        var commentByteCount = 0

                        // Scan backwards for the end of central directory record.
                        var record = run {
                            do {
                                // A new buffered source is opened at each candidate offset and
                                // closed in finally, even when the record is returned or an
                                // exception is thrown.
                                val source = fileHandle.source(scanOffset).buffer()
                                try {
                                    // Fields are read little-endian and masked so that 16-bit
                                    // counts come out unsigned; for example, a stored 0xFFFF gives
                                    // 65535 rather than -1.
                                    if (source.readIntLe() == 101010256) {
                                        val diskNumber = source.readShortLe().toInt() and 0xffff
                                        val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                        val entryCountOnDisk = (source.readShortLe().toInt() and 0xffff).toLong()
                                        val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        // Archives spread over more than one disk, shown by
                                        // nonzero disk numbers or differing entry counts, are
                                        // rejected.
                                        if (entryCountOnDisk != entryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the four bytes between the entry count and the
                                        // central directory offset.
                                        source.skip(4L)
                                        val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                        commentByteCount = source.readShortLe().toInt() and 0xffff
                                        val eocd = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                        // The comment is read only to move past it, and its text
                                        // is discarded.
                                        source.readUtf8(commentByteCount.toLong())
                                        // On a match the loop exits with scanOffset still pointing
                                        // at the record's start, which the ZIP64 step below relies
                                        // on.
                                        return@run eocd
                                    }
                                } finally {
                                    source.close()
                                }
                                // With no match at this offset, the scan steps back one byte and
                                // retries.
                                scanOffset--
                            } while (scanOffset >= stopOffset)
                            // Reached when no offset from the start down to the stop offset holds
                            // the signature.
                            throw IOException("not a zip: end of central directory signature not found")
                        }

                        // A ZIP64 locator, when present, sits right before the end record.
                        val zip64LocatorOffset = scanOffset - 20
                        // For example, with the end record at 1000 the locator is read at 980,
                        // while an offset of zero or less skips the ZIP64 step.
                        if (zip64LocatorOffset > 0L) {
                            fileHandle.source(zip64LocatorOffset).buffer().use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithZip64Eocd = locator.readIntLe()
                                    val zip64EocdOffset = locator.readLongLe()
                                    // The locator must report one disk in total, with the ZIP64
                                    // record on disk 0; otherwise the archive counts as spanned.
                                    if (locator.readIntLe() != 1 || diskWithZip64Eocd != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    fileHandle.source(zip64EocdOffset).buffer().use { zip64Eocd ->
                                        val signature = zip64Eocd.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + 101075792.hex + " but was " + signature.hex
                                            )
                                        }
                                        // Skips the fields before the disk numbers, which must
                                        // both be 0, with matching entry counts.
                                        zip64Eocd.skip(12L)
                                        val diskNumber = zip64Eocd.readIntLe()
                                        val diskWithCentralDir = zip64Eocd.readIntLe()
                                        val entryCount = zip64Eocd.readLongLe()
                                        if (entryCount != zip64Eocd.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        zip64Eocd.skip(8L)
                                        val centralDirectoryOffset = zip64Eocd.readLongLe()
                                        // The 64-bit entry count and offset replace those from the
                                        // regular record, while its comment length is kept.
                                        record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                    }
                                }
                            }
                        }

                        val entries = ArrayList<ZipEntry>()
                        // Reads entryCount central directory entries in sequence, starting at the
                        // directory offset.
                        fileHandle.source(record.centralDirectoryOffset).buffer().use { source ->
                            val entryCount = record.entryCount
                            for (index in 0L until entryCount) {
                                val entry = source.readEntry()
                                // Every entry's local header must lie before the central
                                // directory.
                                if (entry.offset >= record.centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Entries that keepPath rejects are left out of the index, but
                                // their data is still read so the next entry lines up.
                                if (ResourceFileSystem.keepPath(entry.canonicalPath)) {
                                    entries.add(entry)
                                }
                            }
                        }
                        // The index built from the kept entries backs a ZipFileSystem for the
                        // jar's path on the system file system.
                        ZipFileSystem(zipPath, systemFileSystem, buildIndex(entries))
                    } catch (e: Throwable) {
                        // On any failure the handle is closed, a close failure is attached as
                        // suppressed, and the original error propagates, ending the whole invoke
                        // call.
                        try {
                            fileHandle.close()
                        } catch (closeError: Throwable) {
                            e.addSuppressed(closeError)
                        }
                        throw e
                    }
                    // A failure to close the jar after a successful read is ignored.
                    try {
                        fileHandle.close()
                    } catch (ignored: Throwable) {
                    }
                    // Jar roots pair the zip file system with ResourceFileSystem.ROOT, whereas
                    // directory roots carry their own path.
                    Pair(zipFileSystem, ResourceFileSystem.ROOT)
                }

                // Jar roots come first in the returned list, ahead of directory roots.
                jarRoots + fileRoots
            }
            // Builds a new kotlin.Unit descriptor of kind OBJECT on every call.
            11 ->
                buildSerialDescriptor(
                    "kotlin.Unit",
                    StructureKind.OBJECT,
                    builder = SwitchingAction(target as ObjectSerializer<*>, 22)
                )
            else -> {
                // Any kind outside 0 to 11 lands here and needs a WebViewActivity target.
                val view = (target as WebViewActivity).layoutInflater.inflate(
                    com.belvinex.share.R.layout.belvinex_activity_webview, null, false)
                // Checks progressbar and then web_view, so the exception names whichever is
                // missing first.
                var id = com.belvinex.share.R.id.progressbar
                val progressbar = ViewBindings.findChildViewById<LinearProgressIndicator>(view, id)
                if (progressbar != null) {
                    id = com.belvinex.share.R.id.web_view
                    val webView = ViewBindings.findChildViewById<WebView>(view, id)
                    if (webView != null) {
                        return BelvinexActivityWebviewBinding(view as ConstraintLayout, progressbar, webView)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }
}
