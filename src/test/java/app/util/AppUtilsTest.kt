/*
 * Unit tests for two AppUtils helpers that need no Android runtime.
 * parseContentDispositionFilename takes a URL, an optional Content-Disposition header and an
 * optional MIME type, and gives back a file name. findPublicSuffix searches newline-separated
 * rules for the suffix of a host that has been split into byte-array labels.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class AppUtilsTest {

    @Test
    fun downloadFileNameFromContentDispositionOrUrl() {
        // A quoted value keeps its inner space.
        assertEquals(
            "report 2024.pdf",
            AppUtils.parseContentDispositionFilename(
                "https://example.com/get", "attachment; filename=\"report 2024.pdf\"", "application/pdf"
            )
        )
        // The RFC 5987 value wins over the plain one before it.
        assertEquals(
            "日本 notes.txt",
            AppUtils.parseContentDispositionFilename(
                "https://example.com/get",
                "attachment; filename=\"fallback.txt\"; filename*=UTF-8''%E6%97%A5%E6%9C%AC%20notes.txt",
                "text/plain"
            )
        )
        // A bare parameter with no disposition type and an unquoted value is accepted, and the
        // MIME type may be null.
        assertEquals("a.txt", AppUtils.parseContentDispositionFilename("https://example.com/get", "filename=a.txt", null))
        // With no header, the name comes from the last path segment, with the query and fragment
        // dropped.
        assertEquals(
            "b.pdf",
            AppUtils.parseContentDispositionFilename("https://example.com/a/b.pdf?x=1#top", null, null)
        )
    }

    @Test
    fun malformedContentDispositionIsRejected() {
        // A parameter without '=' and a charset other than UTF-8 or ISO-8859-1.
        assertThrows(IllegalArgumentException::class.java) {
            AppUtils.parseContentDispositionFilename("https://example.com/a.txt", "attachment; size; filename=a.txt", null)
        }
        assertThrows(IllegalArgumentException::class.java) {
            AppUtils.parseContentDispositionFilename(
                "https://example.com/a.txt", "attachment; filename=a.txt; filename*=UTF-16''a.txt", null
            )
        }
    }

    @Test
    fun findPublicSuffixSearchesSortedRules() {
        // Rules are in byte order, one per line, with a trailing newline after the last one.
        val rules = "ac.jp\nco.uk\ncom\nuk\n".toByteArray()
        val labels = arrayOf("www", "co", "uk").map { it.toByteArray() }.toTypedArray()
        // The third argument is the index of the first label to use: from index 1 the labels join
        // to co.uk, which is a rule, and from index 2 only uk remains.
        assertEquals("co.uk", AppUtils.findPublicSuffix(rules, labels, 1))
        assertEquals("uk", AppUtils.findPublicSuffix(rules, labels, 2))
        assertNull(AppUtils.findPublicSuffix(rules, labels, 0))
        // From index 1 only org remains, which is not listed.
        assertNull(AppUtils.findPublicSuffix(rules, arrayOf("example".toByteArray(), "org".toByteArray()), 1))
    }
}
