/*
 * Handles a (title, file) pair for a preference click action, with the step chosen by kind.
 */
package rx

import android.text.Html
import app.main.PreferenceClickAction
import java.io.File

/**
 * Steps on a (title, page file) pair: kind 8 writes the page with that title into the file,
 * kind 9 gives the title.
 */
class ValueMapper(val kind: Int) : PreferenceClickAction {
    override fun invoke(value: Any?): Any? {
        // A value that is not a Pair with a String first element throws ClassCastException.
        val pair = value as Pair<*, *>
        val title = pair.first as String
        return when (kind) {
            8 -> {
                // The title is HTML-escaped once and used in both the title and the heading.
                // writeText replaces the file, and this branch yields Unit.
                val text = Html.escapeHtml(title)
                (pair.second as File).writeText("<!DOCTYPE html><html><head><title>$text</title></head><body><h1>$text</h1></body></html>")
            }
            else -> title
        }
    }
}
