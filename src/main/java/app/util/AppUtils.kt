package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.URLUtil
import android.widget.Toast
import app.animation.Keyframes
import app.model.BookmarkEntry
import app.common.percentDecode
import app.model.asFolder
import app.search.SearchEngineType
import app.storage.FileAccess
import app.xml.XmlParserHolder
import com.selnera.smartcookie.reading.activity.ReadingActivity
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError
import okhttp3.Protocol
import okio.Buffer
import okio.Sink
import okio.sink
import org.jsoup.nodes.Element
import org.slf4j.ILoggerFactory
import org.slf4j.helpers.NOPLogger
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class AppUtils(val kind: Int) : Keyframes, ILoggerFactory, NativeExpressMediaListener, FileAccess {

    override fun isCachedAt(progress: Float): Boolean = throw IllegalStateException("not implemented")

    override fun currentKeyframe() = throw IllegalStateException("not implemented")

    override fun isValueChangedAt(progress: Float) = false

    override fun getLogger(name: String?) = NOPLogger.NOP_LOGGER

    override fun endProgress() = 1f

    override fun startProgress() = 0f

    override fun isEmpty() = true

    fun delete(file: File) {
        // File.delete also returns false for a missing file, so a file that is already absent is
        // not an error.
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    fun deleteContents(directory: File) {
        // listFiles gives null for a non-directory or on an I/O error.
        val files = directory.listFiles() ?: throw IOException("not a readable directory: $directory")
        for (file in files) {
            if (file.isDirectory) {
                // Children go first because File.delete fails on a non-empty directory.
                deleteContents(file)
            }
            // The first failure stops the loop, leaving the remaining entries in place.
            if (!file.delete()) {
                throw IOException("failed to delete $file")
            }
        }
    }

    fun exists(file: File) = file.exists()

    override fun onVideoCached(view: NativeExpressADView?) {
    }

    override fun onVideoComplete(view: NativeExpressADView?) {
    }

    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
    }

    override fun onVideoInit(view: NativeExpressADView?) {
    }

    override fun onVideoLoading(view: NativeExpressADView?) {
    }

    override fun onVideoPageClose(view: NativeExpressADView?) {
    }

    override fun onVideoPageOpen(view: NativeExpressADView?) {
    }

    override fun onVideoPause(view: NativeExpressADView?) {
    }

    override fun onVideoReady(view: NativeExpressADView?, duration: Long) {
    }

    override fun onVideoStart(view: NativeExpressADView?) {
    }

    override fun toString(): String {
        return when (kind) {
            20 -> "FileSystem.SYSTEM"
            else -> super.toString()
        }
    }

    /** Replaces the file at [to] with the file at [from]. */
    fun rename(from: File, to: File) {
        // If renameTo then fails, [to] is already gone.
        delete(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    /** Opens a sink to [file], creating its parent directories if they are missing. */
    fun sink(file: File): Sink {
        return try {
            file.sink()
        } catch (e: FileNotFoundException) {
            // The first open fails when the parent directory is missing. It is retried once after
            // mkdirs, and a second failure propagates.
            file.parentFile.mkdirs()
            file.sink()
        }
    }

    companion object {
        /**
         * Shows the string [resource] briefly over [activity].
         */
        @JvmStatic
        fun showMessage(activity: Activity, resource: Int) {
            Toast.makeText(activity, resource, Toast.LENGTH_SHORT).show()
        }

        /**
         * Binary searches [bytes], a list of '\n'-separated rules, for the rule that equals the
         * labels from [labelIndex] on, joined with '.'. Returns null if there is no such rule.
         */
        fun findPublicSuffix(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            var low = 0
            var high = bytes.size
            while (low < high) {
                var mid = (low + high) / 2
                // Search back for the '\n' that marks the start of a rule.
                while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val start = mid + 1

                // Search forward for the '\n' that marks the end of the rule.
                var end = 1
                while (bytes[start + end] != '\n'.code.toByte()) {
                    end++
                }
                val ruleEnd = start + end
                val ruleLength = ruleEnd - start

                var currentLabelIndex = labelIndex
                var expectDot = false
                var currentLabelByteIndex = 0
                var ruleByteIndex = 0
                var compareResult: Int
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        // Bytes are compared unsigned, so UTF-8 bytes at or above 0x80 sort after
                        // ASCII. This matches a byte-sorted rule list.
                        labelByte = labels[currentLabelIndex][currentLabelByteIndex].toInt() and 0xff
                    }
                    val ruleByte = bytes[start + ruleByteIndex].toInt() and 0xff
                    compareResult = labelByte - ruleByte
                    if (compareResult != 0) {
                        break
                    }
                    ruleByteIndex++
                    currentLabelByteIndex++
                    if (ruleByteIndex == ruleLength) {
                        break
                    }
                    if (labels[currentLabelIndex].size == currentLabelByteIndex) {
                        // Continue with the next label, after a '.'.
                        if (currentLabelIndex == labels.size - 1) {
                            // Labels ran out before the rule did. compareResult is still 0, so the
                            // length check below decides the direction.
                            break
                        }
                        currentLabelIndex++
                        expectDot = true
                        // Set to -1 because the next pass emits the '.' without reading a label
                        // byte; the increment below then brings it back to 0 for the new label.
                        currentLabelByteIndex = -1
                    }
                }

                if (compareResult < 0) {
                    // start - 1 is the '\n' ending the previous rule, so the current rule is
                    // excluded from the range.
                    high = start - 1
                } else if (compareResult > 0) {
                    // ruleEnd + 1 is the first byte of the next rule.
                    low = ruleEnd + 1
                } else {
                    // The rule matched as a prefix, so the remaining lengths decide. Only equal
                    // lengths return the rule; a shorter remainder sorts before it.
                    val ruleBytesLeft = ruleLength - ruleByteIndex
                    var labelBytesLeft = labels[currentLabelIndex].size - currentLabelByteIndex
                    for (i in currentLabelIndex + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }
                    if (labelBytesLeft < ruleBytesLeft) {
                        high = start - 1
                    } else if (labelBytesLeft > ruleBytesLeft) {
                        low = ruleEnd + 1
                    } else {
                        return String(bytes, start, ruleLength, StandardCharsets.UTF_8)
                    }
                }
            }
            return null
        }

        /** Percent-encodes '[', ']' and '|' in [url]; returns [url] itself if it has none of them. */
        fun encodeUnsafeChars(url: String): String {
            val chars = url.toCharArray()
            for (char in chars) {
                if (char == '[' || char == ']' || char == '|') {
                    val builder = StringBuilder()
                    for (current in chars) {
                        if (current != '[' && current != ']' && current != '|') {
                            builder.append(current)
                        } else {
                            builder.append('%')
                            // toHexString gives lower-case digits with no padding, which is enough
                            // here since all three codes are above 0x0F: "a[b]" becomes
                            // "a%5bb%5d".
                            builder.append(Integer.toHexString(current.code))
                        }
                    }
                    return builder.toString()
                }
            }
            return url
        }

        fun xmlPullParser(): XmlPullParser = XmlParserHolder.parser.value

        /**
         * Converts a font size index to the text size. Will return 18 if the
         * index does not match a known one.
         *
         * @param size the font size index
         * @return the text size
         */
        fun fontSizeForIndex(size: Int) = when (size) {
            0 -> 10.0f
            1 -> 14.0f
            2 -> 18.0f
            3 -> 22.0f
            4 -> 26.0f
            5 -> 30.0f
            else -> 18.0f
        }

        /** Returns a [String] list of the provided [Protocol] enums.  */
        fun alpnProtocolNames(protocols: List<Protocol>): List<String> {
            // Protocol.toString gives the ALPN id, such as "http/1.1" or "h2".
            return protocols.filterNot { it == Protocol.HTTP_1_0 }.map { it.toString() }
        }

        /** Writes each protocol name prefixed with its length. */
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = Buffer()
            for (protocol in alpnProtocolNames(protocols)) {
                // ALPN wire format uses a one-byte length: "h2" becomes 0x02 'h' '2'.
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray()
        }

        /**
         * Any other index, 0 and negatives included, gives BAIDU.
         */
        fun searchEngineForIndex(index: Int) = when (index) {
            1 -> SearchEngineType.GOOGLE
            2 -> SearchEngineType.DUCK
            3 -> SearchEngineType.COOKIE
            4 -> SearchEngineType.NONE
            else -> SearchEngineType.BAIDU
        }

        fun parseContentDispositionFilename(url: String?, cd: String?, mimeType: String?): String =
            /***
             * Parse the Content-Disposition HTTP Header.
             * This header provides a filename for content that is going to be
             * downloaded to the file system.
             * Note that RFC 2616 specifies the filename value must be double-quoted.
             * Unfortunately some servers do not quote the value so to maintain
             * consistent behaviour with other browsers, we allow unquoted values too.
             */
            if (cd != null && cd.contains("filename=", ignoreCase = false)) {
                val index = cd.indexOf(';')
                // Take the value up to the first ';'
                val filename = (if (index >= 0) cd.substring(0, index) else cd).trim { it <= ' ' }
                if (filename.isEmpty()) {
                    throw IllegalArgumentException("Content-Disposition header must not be empty")
                }

                // Split filename at '=' and decipher the header in case it is percent-encoded using
                // mechanism described in RFC 5987.
                val headerItems = mutableListOf<String>()
                // Item 0 is the part before the first ';'. It is skipped below unless it holds '='
                // (a header with no type), and later items are read as parameters.
                headerItems.add(filename)

                // To separate '; filename*=' , if any
                var start = index
                if (index >= 0) {
                    while (true) {
                        // A ';' inside quotes does not split, so filename="a;b.txt" stays one
                        // item.
                        val end = getEndIndexOfHeaderItem(cd, start + 1, ';')
                        val item = cd.substring(start + 1, end).trim { it <= ' ' }
                        if (item.isNotEmpty())
                            headerItems.add(item)

                        if (end >= cd.length) break
                        start = end
                    }
                }

                // A 'filename*' value always wins; a 'filename' value only counts if nothing was found before.
                var parsedName: String? = null
                headerItems.subList(if (filename.contains('=')) 0 else 1, headerItems.size).forEach {
                    val index = it.indexOf('=')
                    // A single parameter without '=' rejects the whole header.
                    if (index == -1)
                        throw IllegalArgumentException("Invalid content disposition format")

                    val key = it.substring(0, index)
                    // Quotes are removed only when the value both starts and ends with '"';
                    // escapes inside are kept as they are.
                    val value = if (it.regionMatches(index + 1, "\"", 0, 1) && it.endsWith("\"")) {
                        it.substring(index + 2, it.length - 1) // Quoted
                    } else {
                        it.substring(index + 1) // Unquoted
                    }
                    if (key == "filename*") { // RFC 5987
                        // Format: <charset>'human-language-tag(optional)'file-name-value-percent-encoded
                        // ISO-8859-1''file%20Name.png
                        val firstIndex = value.indexOf('\'')
                        // E.g. "UTF-8''file%20Name.png": firstIndex 5, lastIndex 6, charset
                        // "UTF-8", name "file Name.png".
                        val lastIndex = value.indexOf('\'', firstIndex + 1)

                        if (firstIndex == -1 || lastIndex == -1) {
                            // Without both quotes, the whole value is decoded as US-ASCII.
                            parsedName = value.percentDecode(Charset.forName("US-ASCII"))
                            return@forEach
                        }

                        val charset = value.substring(0, firstIndex).trim { it <= ' ' }.let {
                            Charset.forName(it)
                        }
                        // Charset.forName already throws for unknown names; known charsets other
                        // than these two are rejected here.
                        if (Charsets.UTF_8 != charset && Charsets.ISO_8859_1 != charset) {
                            throw IllegalArgumentException("Charset should be UTF-8 or ISO-8859-1")
                        }

                        parsedName = value.substring(lastIndex + 1).percentDecode(charset)
                    } else if (key == "filename") {
                        if (parsedName == null) {
                            parsedName = value
                        }
                    }
                }

                // URLDecoder turns '+' into a space and decodes any remaining %XX; a malformed
                // escape throws IllegalArgumentException.
                URLDecoder.decode(parsedName, StandardCharsets.ISO_8859_1.toString())
            } else {
                // Without a usable header, url must not be null. E.g. ".../a/b.pdf?x=1#t" gives
                // "b.pdf".
                var fileName = url!!.substring(url.lastIndexOf('/') + 1)
                // Strip the query and the fragment.
                fileName = fileName.split("?")[0].split("#")[0]
                if (!fileName.contains(".")) {
                    // A last segment with no '.' falls back to the platform guess from URL, header
                    // and MIME type.
                    URLUtil.guessFileName(url, cd, mimeType)
                } else {
                    fileName
                }
            }

        /**
         * Searches in the provided value starting from position fromIndex (inclusive) to char `ch`.
         *
         * Either the position of the character or the length of the value if not found
         */
        private fun getEndIndexOfHeaderItem(value: String, fromIndex: Int, ch: Char): Int {
            var index = fromIndex
            var isInQuotes = false
            var wasBackslash = false
            while (index < value.length) {
                val currentChar = value[index]
                if (currentChar == ch && !isInQuotes)
                    return index

                if (!wasBackslash && currentChar == '"')
                    isInQuotes = !isInQuotes

                // A backslash escapes only the next char, so in "\\\\" the second backslash
                // escapes nothing.
                wasBackslash = !wasBackslash && currentChar == '\\'
                index++
            }
            return value.length
        }

        /**
         * Android runtimes, ART included, report "Dalvik" here.
         */
        fun isDalvikVm() = "Dalvik" == System.getProperty("java.vm.name")

        fun openReadingActivity(context: Context, url: String, isFileUrl: Boolean) {
            val intent = Intent(context, ReadingActivity::class.java)
            intent.putExtra("ReadingUrl", url) //将要打开的文章所在url传递到下个活动中
            intent.putExtra("FileUrl", isFileUrl)
            context.startActivity(intent)
        }

        fun parseBookmarkTree(parentPath: String, parent: Element): ArrayList<BookmarkEntry> {
            // Netscape bookmark layout: each DT holds either an H3 folder title followed by its
            // DL, or an A link.
            val items = parent.children().filter { child -> child.tagName().equals("DT", ignoreCase = true) }
            return items.flatMap {
                // child(0) throws for a DT without child elements.
                val primary = it.child(0)
                when {
                    primary.tagName().equals("H3", ignoreCase = true) -> {
                        val content = primary.nextElementSibling()!!
                        var path = primary.text()
                        if (parentPath.isNotEmpty()) {
                            // Nested folders join with '/', e.g. "Bar/Dev".
                            path = "$parentPath/$path"
                        }
                        parseBookmarkTree(path, content)
                    }

                    primary.tagName().equals("A", ignoreCase = true) -> // parse bookmark
                        listOf(
                            BookmarkEntry(
                                primary.attr("HREF"),
                                primary.text(),
                                0,
                                parentPath.asFolder()
                            )
                        )

                    else -> emptyList()
                }
            } as ArrayList<BookmarkEntry>

        }
    }
}
