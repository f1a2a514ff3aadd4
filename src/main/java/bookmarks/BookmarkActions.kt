/*
 * A one-method interface, so a lambda can serve as an action. handleClick gives Java callers a
 * static way to run one on the activity.
 */
package bookmarks

import com.selnera.smartcookie.browser.activity.BrowserActivity

/**
 * An action of the bookmarks panel, run when its button is clicked on the browser screen.
 */
fun interface BookmarkActions {

    fun onClick(activity: BrowserActivity)

    companion object {
        @JvmStatic
        fun handleClick(actions: BookmarkActions, activity: BrowserActivity) = actions.onClick(activity)
    }
}
