/*
 * Holds the click callback of a dialog's item list; it stays null until someone sets it.
 */
package com.selnera.smartcookie.list

import dialog.DialogItem

/**
 * The list of a list dialog; [onItemClick] receives the clicked item.
 */
class RecyclerViewDialogItemAdapter {
    var onItemClick: ((DialogItem) -> Unit)? = null
}
