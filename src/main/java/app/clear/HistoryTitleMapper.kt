/*
 * Runs two steps of the history page chain, chosen by kind. Kind 0 turns the counted rows into a
 * title. Any other kind expects that title as a String and adds the target file.
 */
package app.clear

import app.query.QueryMapper
import java.io.File

/**
 * The history page's first two steps: kind 0 makes the title from the number of history rows,
 * for example "History (3)"; kind 1 pairs the title with the page's file, history.html.
 */
class HistoryTitleMapper(val provider: HistoryTitleProvider, val kind: Int) : QueryMapper {
    override fun invoke(value: Any?): Any? = when (kind) {
        // value is the history row count, from DatabaseCallable kind 7.
        0 -> "${provider.historyTitle} ($value)"
        else -> Pair(value as String, File(provider.app.filesDir, "history.html"))
    }
}
