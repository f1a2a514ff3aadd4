/*
 * Exposes the application as the Context for dependency wiring.
 */
package contextmodule

import android.content.Context
import com.selnera.smartcookie.Hilt_BrowserApp

/**
 * Module of the application context.
 */
class ContextModule(val application: Hilt_BrowserApp) {
    val context: Context
        get() = application
}
