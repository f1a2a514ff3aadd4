/*
 * Builds dependency instances on demand: get() reads kind to choose between the browser bindings
 * and the ad view-model bindings, then reads caseId to choose one constructor call. App-wide
 * dependencies come from the ApplicationComponent, through its providers and static provide
 * methods. Page factories and loaders come from the module, which is cast to BrowserComponent or
 * AdComponent to match kind. The slot factories receive this provider itself. Both selector fields
 * are fixed at construction, so one instance always answers with the same binding, and an unknown
 * caseId ends in an AssertionError.
 */
package app.di

import android.net.ConnectivityManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import app.bookmark.BookmarkPageFactory
import app.common.DefaultInstance
import app.config.SettingsApplier
import app.network.NetworkConnectivityModel
import app.content.ContentRepository
import app.controller.BookmarkController
import app.download.DownloadPageFactory
import app.clear.HistoryTitleProvider
import app.home.StartPageProvider
import app.incognito.IncognitoPageFactory
import app.inject.ModuleHolder
import app.onboarding.OnboardingPageFactory
import app.tab.BookmarkPageLoader
import app.tab.DownloadPageLoader
import app.tab.HistoryPageLoader
import app.tab.HomePageLoader
import app.tab.IncognitoPageLoader
import app.tab.IncognitoTabLoader
import app.tab.OnboardingPageLoader
import app.tab.RegularTabLoader
import app.usecase.PreferenceUseCase
import app.util.AppUtils
import app.search.SearchEngineProvider
import bookmark.BookmarkRepository
import download.DownloadRepository
import downloader.DownloadHandler
import history.HistoryRepository
import io.reactivex.Scheduler
import injection.InstanceProvider
import preference.BrowserPreferences
import storage.PreferenceStorage

import com.belvinex.shared.viewmodel.AdViewModel
import com.belvinex.shared.viewmodel.BannerAdViewModel
import com.belvinex.shared.viewmodel.FeedAdViewModel
import com.belvinex.shared.viewmodel.InterstitialAdViewModel
import com.belvinex.shared.viewmodel.LauncherViewModel
import com.belvinex.shared.viewmodel.SplashAdViewModel

import dagger.hilt.android.internal.Contexts
import dagger.internal.Preconditions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Builds one binding on demand: kind 0 selects the browser bindings of a [BrowserComponent],
 * any other kind the ad view models of an [AdComponent]; caseId picks the binding.
 */
class ComponentProvider(
    val component: ApplicationComponent,
    val module: ModuleHolder,
    val caseId: Int,
    val kind: Int
) : InstanceProvider {

    /**
     * Builds a new object on every call (for the slot cases, a new factory wrapping this),
     * resolving each dependency through a provider's get() at that moment. For example, kind 0
     * with caseId 4 yields a RegularTabLoader built from settings plus the module's home and
     * bookmark page loaders, while kind 1 with caseId 4 yields a LauncherViewModel. The return
     * type is Any, so the caller must cast to the type it expects.
     */
    override fun get(): Any {
        return if (kind == 0) {
            // kind 0 requires module to be a BrowserComponent; any other holder makes this cast
            // throw ClassCastException before a case is chosen.
            val module = this.module as BrowserComponent
            when (caseId) {
                // Passes this provider into the factory, which gives it the same component and
                // module.
                0 -> SlotZeroFactory(this)
                1 -> {
                    // ContentRepository is built from five dependencies: settings, the HTTP
                    // client, the suggestion request factory, the checked application and the
                    // logger, which is fetched last, after the null check.
                    val preferences = component.settingsProvider.get()
                    val okHttpClient = component.okHttpClientProvider.get()
                    val requestFactory = component.suggestionRequestFactoryProvider.get()
                    // Contexts.getApplication resolves the Application from the context module's
                    // context, and checkNotNull turns a null result into a NullPointerException
                    // here rather than inside the constructor. The same two-step lookup comes
                    // before every case that needs the application.
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    ContentRepository(
                        preferences,
                        okHttpClient,
                        requestFactory,
                        application,
                        component.loggerProvider.get()
                    )
                }

                2 -> {
                    val preferences = component.settingsProvider.get()
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    SettingsApplier(
                        preferences,
                        application
                    )
                }

                3 -> SlotThreeFactory(this)
                // Each provider get() runs in argument order, so the settings are resolved first,
                // then the module's home page loader, then its bookmark page loader.
                4 -> RegularTabLoader(
                    component.settingsProvider.get(),
                    module.homePageLoaderProvider.get(),
                    module.bookmarkPageLoaderProvider.get()
                )

                // Every page loader case (5, 7, 10, 12, 14, 16) has this shape: the module's page
                // factory, then the IO scheduler, then the main-thread scheduler.
                5 -> HomePageLoader(
                    module.homePageFactoryProvider.get(),
                    component.ioSchedulerProvider.get(),
                    component.mainThreadSchedulerProvider.get()
                )

                6 -> {
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    // The first AppUtils index is specific to this page: 11 here, 12 in
                    // slot 11, 15 in slot 15. The second is always 14, which slots 13 and 17 also
                    // use.
                    StartPageProvider(
                        application,
                        module.contentRepositoryProvider.get() as SearchEngineProvider,
                        AppUtils(11),
                        component.settingsProvider.get() as BrowserPreferences,
                        ApplicationComponent.provideResources(component),
                        component.historyRepositoryProvider.get() as HistoryRepository,
                        AppUtils(14)
                    )
                }

                // Same loader shape as slot 5, with the module's bookmark page factory.
                7 -> BookmarkPageLoader(
                    module.bookmarkPageFactoryProvider.get(),
                    component.ioSchedulerProvider.get(),
                    component.mainThreadSchedulerProvider.get()
                )

                8 -> {
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    // The bookmark page factory takes the single-thread scheduler and then the IO
                    // scheduler, plus AppUtils(8), an index no other case uses.
                    BookmarkPageFactory(
                        application,
                        component.bookmarkRepositoryProvider.get(),
                        component.suggestionsRepositoryProvider.get(),
                        component.singleThreadSchedulerProvider.get(),
                        component.ioSchedulerProvider.get(),
                        AppUtils(8)
                    )
                }

                // Mirrors slot 4 with the incognito page loader in place of the home page loader;
                // the bookmark page loader comes from the same module provider in both.
                9 -> IncognitoTabLoader(
                    component.settingsProvider.get(),
                    module.incognitoPageLoaderProvider.get(),
                    module.bookmarkPageLoaderProvider.get()
                )

                10 -> IncognitoPageLoader(
                    module.incognitoPageFactoryProvider.get(),
                    component.ioSchedulerProvider.get(),
                    component.mainThreadSchedulerProvider.get()
                )

                11 -> {
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    // Same argument order as slot 6. Only the first AppUtils index differs.
                    IncognitoPageFactory(
                        application,
                        module.contentRepositoryProvider.get(),
                        AppUtils(12),
                        component.settingsProvider.get(),
                        ApplicationComponent.provideResources(component),
                        component.historyRepositoryProvider.get(),
                        AppUtils(14)
                    )
                }

                12 -> DownloadPageLoader(
                    module.downloadPageFactoryProvider.get(),
                    component.ioSchedulerProvider.get(),
                    component.mainThreadSchedulerProvider.get()
                )

                13 -> {
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    // Unlike slots 6, 11 and 15, the download page factory gets no content
                    // repository, resources or history repository, only settings and the download
                    // repository.
                    DownloadPageFactory(
                        application,
                        component.settingsProvider.get(),
                        component.downloadRepositoryProvider.get(),
                        AppUtils(14)
                    )
                }

                14 -> OnboardingPageLoader(
                    module.onboardingPageFactoryProvider.get(),
                    component.ioSchedulerProvider.get(),
                    component.mainThreadSchedulerProvider.get()
                )

                15 -> {
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    // Same argument order as slot 6, with AppUtils(15) first.
                    OnboardingPageFactory(
                        application,
                        module.contentRepositoryProvider.get(),
                        AppUtils(15),
                        component.settingsProvider.get(),
                        ApplicationComponent.provideResources(component),
                        component.historyRepositoryProvider.get(),
                        AppUtils(14)
                    )
                }

                16 -> HistoryPageLoader(
                    module.historyPageFactoryProvider.get(),
                    component.ioSchedulerProvider.get(),
                    component.mainThreadSchedulerProvider.get()
                )

                17 -> {
                    // Unlike the other page factories, HistoryTitleProvider takes the function first
                    // and the application second.
                    val function = AppUtils(14)
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    HistoryTitleProvider(
                        function,
                        application,
                        component.historyRepositoryProvider.get() as HistoryRepository,
                        ApplicationComponent.provideResources(component)
                    )
                }

                // Takes eight dependencies, each cast to its expected type. The clipboard manager
                // comes from a static call on ApplicationComponent rather than a provider, and the
                // single-thread scheduler comes before the main-thread one.
                18 -> BookmarkController(
                    component.bookmarkRepositoryProvider.get() as BookmarkRepository,
                    component.downloadRepositoryProvider.get() as DownloadRepository,
                    component.historyRepositoryProvider.get() as HistoryRepository,
                    component.settingsProvider.get() as BrowserPreferences,
                    component.downloadManagerProvider.get() as DownloadHandler,
                    ApplicationComponent.provideClipboardManager(component),
                    component.singleThreadSchedulerProvider.get() as Scheduler,
                    component.mainThreadSchedulerProvider.get() as Scheduler
                )

                19 -> {
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    // The connectivity service is fetched from the application through
                    // ContextCompat; the !! throws NullPointerException if no ConnectivityManager
                    // is returned.
                    val manager =
                        ContextCompat.getSystemService(application, ConnectivityManager::class.java)!!
                    // The application is resolved a second time from the same context, for
                    // NetworkConnectivityModel's second argument.
                    val monitorApplication = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(monitorApplication)
                    NetworkConnectivityModel(
                        manager,
                        monitorApplication
                    )
                }

                // Slots 20, 22 and 23, like 0 and 3, return factory objects constructed around
                // this provider.
                20 -> SlotTwentyFactory(this)
                21 -> DefaultInstance()
                22 -> SlotTwentyTwoFactory(this)
                23 -> SlotTwentyThreeFactory(this)
                else -> throw AssertionError(caseId)
            }
        } else {
            // Any nonzero kind, not just 1, takes this branch, and module must then be an
            // AdComponent or this cast throws ClassCastException.
            val module = this.module as AdComponent

            when (caseId) {
                0 -> {
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    // All ad view models take the same arguments in the same order: the
                    // application, the ad report, eCPM report and ad config calls from AdComponent,
                    // then preference storage.
                    AdViewModel(
                        application,
                        AdComponent.provideAdReportCall(module),
                        AdComponent.provideEcpmReportCall(module),
                        AdComponent.provideAdConfigCall(module),
                        component.preferenceStorageProvider.get() as PreferenceStorage
                    )
                }

                1 -> {
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    // The banner view model gets the same five arguments as case 0, and this
                    // object is the value the case returns.
                    val adViewModel = BannerAdViewModel(
                        application,
                        AdComponent.provideAdReportCall(module),
                        AdComponent.provideEcpmReportCall(module),
                        AdComponent.provideAdConfigCall(module),
                        component.preferenceStorageProvider.get() as PreferenceStorage
                    )

                    MutableStateFlow(null)
                    MutableLiveData<Any?>(null)
                    val flag = false
                    MutableStateFlow(flag)
                    MutableLiveData(flag)
                    listOf("csj", "gdt")
                    adViewModel
                }

                2 -> {
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    val adViewModel = FeedAdViewModel(
                        application,
                        AdComponent.provideAdReportCall(module),
                        AdComponent.provideEcpmReportCall(module),
                        AdComponent.provideAdConfigCall(module),
                        component.preferenceStorageProvider.get() as PreferenceStorage
                    )

                    MutableStateFlow(null)
                    MutableLiveData<Any?>(null)
                    val flag = false
                    MutableStateFlow(flag)
                    MutableLiveData(flag)
                    listOf("csj", "gdt")
                    adViewModel
                }

                3 -> {
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    val adViewModel = InterstitialAdViewModel(
                        application,
                        AdComponent.provideAdReportCall(module),
                        AdComponent.provideEcpmReportCall(module),
                        AdComponent.provideAdConfigCall(module),
                        component.preferenceStorageProvider.get() as PreferenceStorage
                    )

                    // Only the interstitial case assigns adPlatforms, setting it to the two listed
                    // platform strings before the view model is returned.
                    adViewModel.adPlatforms = listOf("csj", "gdt")
                    adViewModel
                }

                4 -> {
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    // Unlike the other ad cases, preference storage is reached through
                    // module.applicationComponent rather than the component field, and each use
                    // case fetches its storage from that provider separately.
                    val storage = module.applicationComponent.preferenceStorageProvider.get() as PreferenceStorage
                    // Dispatchers.Default is the coroutine dispatcher shared by both use cases;
                    // checkNotNull guards it the same way it guards the application.
                    val dispatcher = Dispatchers.Default
                    Preconditions.checkNotNull(dispatcher)
                    // The two PreferenceUseCase instances differ only in their last argument, 0
                    // and 1, and LauncherViewModel receives the 0 one first.
                    val firstUseCase = PreferenceUseCase(storage, dispatcher, 0)
                    val secondStorage = module.applicationComponent.preferenceStorageProvider.get() as PreferenceStorage
                    val secondUseCase = PreferenceUseCase(secondStorage, dispatcher, 1)
                    LauncherViewModel(
                        application,
                        firstUseCase,
                        secondUseCase
                    )
                }

                5 -> {
                    val application = Contexts.getApplication(component.contextModule.context)
                    Preconditions.checkNotNull(application)
                    // The splash view model uses the same construction as case 0 and sets nothing
                    // further.
                    SplashAdViewModel(
                        application,
                        AdComponent.provideAdReportCall(module),
                        AdComponent.provideEcpmReportCall(module),
                        AdComponent.provideAdConfigCall(module),
                        component.preferenceStorageProvider.get() as PreferenceStorage
                    )
                }

                else -> throw AssertionError(caseId)
            }
        }
    }


}
