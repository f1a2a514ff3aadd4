package app.ads.listener

/**
 * Holds the listener of a bookmark entry's switch.
 */
class BookmarkEntryHolder(val listener: Any)
