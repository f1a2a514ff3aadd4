package app.di

import com.kwad.sdk.n.m_2
import di.SubComponent
import injection.InstanceProvider

/**
 * The browser screen's component: its bindings are the browser slots of [ComponentProvider],
 * each built once for this component.
 */
class BrowserComponent(val applicationComponent: ApplicationComponent) : SubComponent {
    val contentRepositoryProvider: InstanceProvider = m_2.g(applicationComponent, this, 1)

    val homePageLoaderProvider: InstanceProvider = m_2.g(applicationComponent, this, 5)

    val homePageFactoryProvider: InstanceProvider = m_2.g(applicationComponent, this, 6)

    val bookmarkPageLoaderProvider: InstanceProvider = m_2.g(applicationComponent, this, 7)

    val bookmarkPageFactoryProvider: InstanceProvider = m_2.g(applicationComponent, this, 8)

    val incognitoPageLoaderProvider: InstanceProvider = m_2.g(applicationComponent, this, 10)

    val incognitoPageFactoryProvider: InstanceProvider = m_2.g(applicationComponent, this, 11)

    val downloadPageFactoryProvider: InstanceProvider = m_2.g(applicationComponent, this, 13)

    val onboardingPageFactoryProvider: InstanceProvider = m_2.g(applicationComponent, this, 15)

    val historyPageFactoryProvider: InstanceProvider = m_2.g(applicationComponent, this, 17)

    /**
     * The provider of any browser slot, 0 to 23.
     */
    fun provider(slot: Int): InstanceProvider = m_2.g(applicationComponent, this, slot)
}
