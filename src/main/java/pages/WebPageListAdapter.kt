/*
 * Holds an optional click callback that receives the chosen web page.
 */
package pages

import app.database.WebPage

/**
 * A list of web pages; [onItemClickListener] receives the clicked page.
 */
class WebPageListAdapter {
    var onItemClickListener: ((WebPage) -> Unit)? = null
}
