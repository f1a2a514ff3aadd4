/*
 * Pairs a bookmark with an optional icon bitmap and gives it value equality over both fields.
 */
package app.bookmarks

import android.graphics.Bitmap
import app.model.Bookmark

class BookmarkViewModel(val bookmark: Bookmark) {
    var icon: Bitmap? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BookmarkViewModel) {
            return false
        }
        if (bookmark != other.bookmark) {
            return false
        }
        if (icon != other.icon) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Matches equals: a null icon adds 0, so a bookmark hashing to 2 with no icon gives 62.
        return bookmark.hashCode() * 31 + (icon?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "BookmarksViewModel(bookmark=$bookmark, icon=$icon)"
    }
}
