package suggestion

import android.app.Application
import app.logging.SuggestionLogger

/**
 * The stored search suggestions.
 */
class SuggestionsRepository(val application: Application, val logger: SuggestionLogger)
