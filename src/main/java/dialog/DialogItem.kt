package dialog

/**
 * One entry of a list dialog, shown with the string [title].
 */
class DialogItem(val title: Int)
