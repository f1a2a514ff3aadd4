/*
 * Provides the ad view models and the API calls they use. provider hands out ComponentProvider
 * slots built over the application component. The companion builds ApiCall objects over the
 * Retrofit service, and the number passed to ApiCall selects the report or config call.
 */
package app.di

import app.inject.ModuleHolder
import remote.ApiCall
import injection.InstanceProvider
import remote.ApiService

/**
 * The ad view models' component: its bindings are the ad slots of [ComponentProvider].
 */
class AdComponent(val applicationComponent: ApplicationComponent) : ModuleHolder {
    /**
     * The provider of ad slot 0 to 5; each call of get() builds a new view model.
     */
    fun provider(slot: Int): InstanceProvider = ComponentProvider(applicationComponent, this, slot, 1)

    companion object {
        /** Ad event reports. */
        fun provideAdReportCall(module: AdComponent) = ApiCall(api(module), 0)

        /** eCPM reports. */
        fun provideEcpmReportCall(module: AdComponent) = ApiCall(api(module), 1)

        /** The ad config. */
        fun provideAdConfigCall(module: AdComponent) = ApiCall(api(module), 2)

        // Fetches the service from the application component on every call. The cast throws if
        // that provider returns another type.
        private fun api(module: AdComponent) = module.applicationComponent.retrofitProvider.get() as ApiService
    }
}
