package appcontext

import android.content.Context

/**
 * The application context, for the stores that need one.
 */
class AppContext(val context: Context)
