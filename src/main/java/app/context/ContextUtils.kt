package app.context

import android.app.Application
import android.content.Context
import contexts.ApplicationContexts

object ContextUtils {
    fun getApplication(context: Context): Application = ApplicationContexts.getApplication(context)
}
