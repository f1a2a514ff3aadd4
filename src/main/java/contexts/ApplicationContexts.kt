package contexts

import android.app.Application
import android.content.Context
import dagger.hilt.android.internal.Contexts

object ApplicationContexts {
    /**
     * The application behind [context]; throws IllegalStateException when there is none.
     */
    fun getApplication(context: Context): Application = Contexts.getApplication(context)
}
