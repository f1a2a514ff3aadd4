/*
 * Lists the bookmark folders by reading the folder column of the bookmark table.
 */
package app.database

import bookmark.BookmarkRepository
import java.util.concurrent.Callable

/**
 * Kind 0: the names of the bookmark folders in [repository], in order, without the top level ("").
 */
class BookmarkLoader(val repository: BookmarkRepository, val kind: Int) : Callable<List<String>> {

    override fun call(): List<String> {
        val folders = ArrayList<String>()
        // DISTINCT gives one name per folder. A folder with no bookmarks has no row, so it never
        // appears. ORDER BY uses SQLite's binary collation, so "B" sorts before "a".
        repository.database().rawQuery(
            "SELECT DISTINCT folder FROM bookmark WHERE folder != ? ORDER BY folder", arrayOf("")
        ).use { cursor ->
            while (cursor.moveToNext()) {
                folders.add(cursor.getString(0))
            }
        }
        return folders
    }
}
