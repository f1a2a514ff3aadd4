package app.browser

/**
 * A change to the browser's tabs.
 */
class TabEvent
