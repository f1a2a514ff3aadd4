/*
 * Provides the Application held by a ContextModule.
 */
package contextmodule

import android.app.Application

object ContextModuleProvider {
    @JvmStatic
    fun provideApplication(module: ContextModule): Application = module.application
}
