/*
 * Holds the application-wide object graph: one InstanceProvider field per binding, each tied to a
 * numeric id that SwitchingProvider.get() turns into the object for that binding. Every field
 * passes the component itself along with its id. When asked for a value, each provider therefore
 * reads the modules and its sibling provider fields back through the component. Callers call get()
 * on a field and cast the result, as injectDebugSettingsFragment does. The companion functions
 * instead fetch system services and resources straight from the application held by the context
 * module.
 */
package app.di

import android.app.Application
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import appmodule.AppModule
import com.selnera.smartcookie.settings.fragment.DebugSettingsFragment
import contextmodule.ContextModule
import contextmodule.ContextModuleProvider
import datamodule.DataModule
import entrypoints.AppEntryPoint
import injection.InstanceProvider
import injection.OnceProviders
import injection.ScopedProviders
import markers.ComponentMarker
import modules.NetworkModule
import modules.PreferencesModule
import preference.DeveloperSettings

class ApplicationComponent(
        val applicationModule: AppModule,
        val contextModule: ContextModule,
        val networkModule: NetworkModule,
        val preferencesModule: PreferencesModule,
        val dataModule: DataModule) : ApplicationInjector, AppEntryPoint, dagger.hilt.android.internal.managers.SettingsInjector, ComponentMarker {
    /**
     * Ids do not follow declaration order; settings uses id 4 but is declared after appContext,
     * which uses id 5. What the order does keep is that every field comes after the fields its
     * SwitchingProvider case reads, for example appContext before settings and baseUrl before
     * retrofit. Place a new binding below its dependencies to keep that true.
     */
    val developerSettingsProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 0)

    val bookmarkRepositoryProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 1)

    val singleThreadSchedulerProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 2)

    val loggerProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 3)

    val appContextProvider: InstanceProvider = OnceProviders.create(SwitchingProvider(this, 5))

    val settingsProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 4)

    val historyRepositoryProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 6)

    val threadPoolSchedulerProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 7)

    val mainThreadSchedulerProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 8)

    val okHttpClientProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 9)

    val cacheControlProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 11)

    val suggestionRequestFactoryProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 10)

    val ioSchedulerProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 12)

    val suggestionsRepositoryProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 13)

    val downloadRepositoryProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 14)

    val downloadManagerProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 15)

    val applicationHelperProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 17)

    val browserSettingsProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 16)

    val utilityObjectProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 18)

    val adBlockProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 20)

    val adBlockServiceProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 19)

    val serviceFactoryProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 21)

    val assetHostsProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 24)

    val assetLoaderProvider: InstanceProvider = OnceProviders.create(SwitchingProvider(this, 23))

    val hostsDatabaseProvider: InstanceProvider = AppHelpers.cachedSwitchingProvider(this, 25)

    /**
     * The ad-block manager, API config, preference storage, headers, base URL and API service (ids
     * 22 and 26 to 30) go through ScopedProviders. Id 27 reads 28 and 30, and 28 reads 29, so one
     * get() on the retrofit field builds that whole chain.
     */
    val adBlockManagerProvider: InstanceProvider = ScopedProviders.create(SwitchingProvider(this, 22))

    val apiConfigProvider: InstanceProvider = ScopedProviders.create(SwitchingProvider(this, 26))

    val preferenceStorageProvider: InstanceProvider = ScopedProviders.create(SwitchingProvider(this, 29))

    val appHeadersProvider: InstanceProvider = ScopedProviders.create(SwitchingProvider(this, 28))

    val baseUrlProvider: InstanceProvider = ScopedProviders.create(SwitchingProvider(this, 30))

    val retrofitProvider: InstanceProvider = ScopedProviders.create(SwitchingProvider(this, 27))

    /**
     * Assigns through the developer settings provider (case 0). The cast throws ClassCastException
     * if that case ever returns something other than DeveloperSettings.
     */
    override fun injectDebugSettingsFragment(fragment: DebugSettingsFragment) {
        fragment.developerPreferences = developerSettingsProvider.get() as DeveloperSettings
    }

    companion object {
        /**
         * These functions use none of the provider fields; each call resolves the Application from
         * the component's context module afresh.
         */
        @JvmStatic
        fun provideClipboardManager(component: ApplicationComponent): ClipboardManager {
            val application: Application = ContextModuleProvider.provideApplication(component.contextModule)
            // ContextCompat.getSystemService returns null when the service is not available, so
            // the !! turns that into a NullPointerException here instead of handing out a null
            // manager.
            return ContextCompat.getSystemService(application, ClipboardManager::class.java)!!
        }

        @JvmStatic
        fun provideInputMethodManager(component: ApplicationComponent): InputMethodManager {
            val application: Application = ContextModuleProvider.provideApplication(component.contextModule)
            return ContextCompat.getSystemService(application, InputMethodManager::class.java)!!
        }

        @JvmStatic
        fun provideNotificationManager(component: ApplicationComponent): NotificationManager {
            val application: Application = ContextModuleProvider.provideApplication(component.contextModule)
            return ContextCompat.getSystemService(application, NotificationManager::class.java)!!
        }

        @JvmStatic
        fun provideResources(component: ApplicationComponent): Resources {
            // The Application serves as the Context here, so the Resources come from the
            // application context, not from an activity.
            val context: Context = ContextModuleProvider.provideApplication(component.contextModule)
            return context.resources
        }
    }
}
