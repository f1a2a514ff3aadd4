/*
 * Holds the click callback of a list of labelled items; it stays null until set.
 */
package com.selnera.smartcookie.list

/**
 * A list of labelled items; [onItemClick] receives the clicked item.
 */
class RecyclerViewStringAdapter {
    var onItemClick: ((Any) -> Unit)? = null
}
