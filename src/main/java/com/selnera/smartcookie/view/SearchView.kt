/*
 * The address and search box. showSuggestions hooks up a suggestions adapter and a pick listener.
 * The source is passed to the adapter as a function and is not evaluated here.
 */
package com.selnera.smartcookie.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.dispatch.LambdaDispatcher
import app.suggestion.SuggestionSource
import app.suggestion.SuggestionsAdapter

/**
 * The browser's search and address box.
 */
class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatAutoCompleteTextView(context, attrs) {

    /**
     * Lists the suggestions of the source that [source] gives as the user types; a picked one
     * fills the box (LambdaDispatcher kind 9).
     */
    fun showSuggestions(source: () -> SuggestionSource) {
        // Suggestions are requested from the first typed character.
        threshold = 1
        setAdapter(SuggestionsAdapter(context, source))
        // The picked item is read from the adapter at the clicked position and handed to the
        // dispatcher.
        setOnItemClickListener { parent, _, position, _ -> LambdaDispatcher(this, 9)(parent.getItemAtPosition(position)) }
    }
}
