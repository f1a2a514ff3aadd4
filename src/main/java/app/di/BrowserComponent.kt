/*
 * Builds all its providers eagerly while the constructor runs, passing itself as the SubComponent
 * before construction has finished. The fields and provider(slot) use the same call, but provider
 * makes a new provider on every call instead of returning the matching field.
 */
package app.di

import di.SubComponent
import injection.InstanceProvider

/**
 * The browser screen's component: its bindings are the browser slots of [ComponentProvider],
 * each built once for this component.
 */
class BrowserComponent(val applicationComponent: ApplicationComponent) : SubComponent {
    /**
     * The slot numbers are not contiguous; each field covers only the slot its value names.
     */
    val contentRepositoryProvider: InstanceProvider = AppHelpers.componentProvider(applicationComponent, this, 1)

    val homePageLoaderProvider: InstanceProvider = AppHelpers.componentProvider(applicationComponent, this, 5)

    val homePageFactoryProvider: InstanceProvider = AppHelpers.componentProvider(applicationComponent, this, 6)

    val bookmarkPageLoaderProvider: InstanceProvider = AppHelpers.componentProvider(applicationComponent, this, 7)

    val bookmarkPageFactoryProvider: InstanceProvider = AppHelpers.componentProvider(applicationComponent, this, 8)

    val incognitoPageLoaderProvider: InstanceProvider = AppHelpers.componentProvider(applicationComponent, this, 10)

    val incognitoPageFactoryProvider: InstanceProvider = AppHelpers.componentProvider(applicationComponent, this, 11)

    val downloadPageFactoryProvider: InstanceProvider = AppHelpers.componentProvider(applicationComponent, this, 13)

    val onboardingPageFactoryProvider: InstanceProvider = AppHelpers.componentProvider(applicationComponent, this, 15)

    val historyPageFactoryProvider: InstanceProvider = AppHelpers.componentProvider(applicationComponent, this, 17)

    /**
     * The provider of any browser slot, 0 to 23.
     */
    fun provider(slot: Int): InstanceProvider = AppHelpers.componentProvider(applicationComponent, this, slot)
}
