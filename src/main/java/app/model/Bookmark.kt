package app.model

/**
 * A bookmark or a bookmark folder.
 */
abstract class Bookmark

/**
 * A bookmarked page in [folder], at [position] among its neighbours.
 */
data class BookmarkEntry(
    val url: String,
    val title: String,
    val position: Int,
    val folder: BookmarkFolder
) : Bookmark()

/**
 * A bookmark folder; its [title] is the folder path, "" for the top level.
 */
data class BookmarkFolder(val title: String) : Bookmark()

/** The folder with this path. */
fun String.asFolder() = BookmarkFolder(this)
