/*
 * A Filterable BaseAdapter. Its Filter fetches suggestions on a worker thread by blocking on the
 * source's Single. publishResults then swaps in the new list on the UI thread and refreshes the
 * rows. The list is the only state, and it is always replaced whole, never changed in place.
 */
package app.suggestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import app.model.Suggestion

/**
 * The suggestion list of the search box: as the user types, the source that [source] gives at that
 * moment answers for the text; each row shows a suggestion's title and its label.
 */
class SuggestionsAdapter(context: Context, private val source: () -> SuggestionSource) : BaseAdapter(), Filterable {

    private val inflater = LayoutInflater.from(context)

    /**
     * Only publishResults replaces this, so the row methods always read one complete list.
     */
    private var suggestions: List<Suggestion> = emptyList()

    override fun getCount() = suggestions.size

    override fun getItem(position: Int): Suggestion = suggestions[position]

    /**
     * Ids are positions, so the same suggestion can get another id after the list is replaced.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is, since every row uses the same two-line layout.
        val view = convertView ?: inflater.inflate(android.R.layout.simple_list_item_2, parent, false)
        // text1 holds the title and text2 the url.
        view.findViewById<TextView>(android.R.id.text1)!!.text = getItem(position).title
        view.findViewById<TextView>(android.R.id.text2)!!.text = getItem(position).url
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        /**
         * Runs on the filter's own thread, so the query may block; a failed query lists nothing.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint is queried as empty text, and an error yields no rows instead of
            // an exception.
            val found = source().fetchSuggestions(constraint?.toString().orEmpty())
                .onErrorReturnItem(emptyList()).blockingGet()
            return FilterResults().apply { values = found; count = found.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A missing or wrongly typed value clears the list instead of throwing.
            suggestions = results?.values as? List<Suggestion> ?: emptyList()
            notifyDataSetChanged()
        }

        // The title is the text the search box takes when a row is chosen.
        override fun convertResultToString(resultValue: Any?): CharSequence = (resultValue as Suggestion).title
    }
}
