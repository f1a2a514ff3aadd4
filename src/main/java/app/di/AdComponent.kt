package app.di

import app.inject.ModuleHolder
import cache.AdCache
import injection.InstanceProvider

/**
 * The ad view models' component: its bindings are the ad slots of [ComponentProvider].
 */
class AdComponent(val applicationComponent: ApplicationComponent) : ModuleHolder {
    /**
     * The provider of ad slot 0 to 5; each call of get() builds a new view model.
     */
    fun provider(slot: Int): InstanceProvider = ComponentProvider(applicationComponent, this, slot, 1)

    companion object {
        fun providePrimaryAdCache(module: AdComponent) = AdCache()

        fun provideSecondaryAdCache(module: AdComponent) = AdCache()

        fun provideTertiaryAdCache(module: AdComponent) = AdCache()
    }
}
