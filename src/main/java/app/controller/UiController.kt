package app.controller

/**
 * What the browser screen offers the views and dialogs it hosts.
 */
interface UiController {
    /**
     * A bookmark or folder was changed and saved.
     */
    fun handleBookmarksChange()
}
