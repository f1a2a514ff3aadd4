/*
 * Implemented by views that redraw their tab list when refresh is called.
 */
package app.browser

/**
 * A view that lists the open tabs.
 */
interface TabsView {
    fun refresh()
}
