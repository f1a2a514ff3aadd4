/*
 * Builds the object for one binding of ApplicationComponent. Each instance carries the component
 * and an id, and get() switches on that id to construct the matching dependency. Cases take the
 * Application from the component's context module and call sibling provider fields on the
 * component for their other inputs, casting each result. Building one object can therefore set off
 * a chain, such as the API service (27) pulling headers (28), which pull preference storage (29).
 * get() keeps no state of its own, so whether an instance is shared depends on how the component
 * wraps each provider. An id with no matching case throws AssertionError carrying that id.
 */
package app.di

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager

import androidx.core.content.ContextCompat

import adblock.AdBlockStore
import adblock.AdBlocker
import adblocking.AdBlockManager
import api.ApiConfig
import appcontext.AppContext
import appmodule.AppModuleCallable
import appmodule.SuggestionRequestFactory
import assets.AssetLoader
import blocking.BlockingService
import bookmark.BookmarkRepository
import browser.BrowserSettings
import converter.JsonConverterFactory
import dagger.hilt.android.internal.Contexts
import dagger.internal.Preconditions
import download.DownloadDao
import download.DownloadRepository
import downloader.DownloadHandler
import helper.ApplicationHelper
import history.HistoryDao
import hosts.AdBlockSettings
import hosts.HostsDatabase
import app.hosts.HostsRepository
import injection.InstanceProvider
import jsonformat.DiscriminatorMode
import jsonformat.JsonFormat
import jsonformat.JsonFormatImpl
import jsonformat.JsonSettings
import app.logging.SuggestionLogger
import modules.HeaderInterceptor
import modules.PreferencesModule
import preference.BrowserPreferences
import preference.DeveloperSettings
import remote.ApiService
import remote.AppHeaders
import rest.RestClient
import rest.RestPlatform
import rest.ServiceInvocationHandler
import rest.StandardConverters
import serialization.FormatSerializer
import service.ServiceFactory
import storage.PreferenceStorage
import storage.PreferenceStorageImpl
import suggestion.SuggestionsRepository
import utils.Utility

import com.selnera.smartcookie.Hilt_BrowserApp

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

/**
 * id must match one of the cases 0 to 30 in get(). The component passes fixed ids, and a wrong
 * value fails only when get() runs, not at construction.
 */
class SwitchingProvider(
        val component: ApplicationComponent,
        val id: Int) : InstanceProvider {
    /**
     * Every as-cast on a sibling provider throws ClassCastException if that provider's case
     * returns another type. Changing what a case returns means checking each case that reads it.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                // Cases that need a Context or Application resolve it from the context module's
                // application on every call.
                val context: Context = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(context)
                // Each binding uses its own file name, so renaming one loses the values stored
                // under it.
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("developer_settings", Context.MODE_PRIVATE)
                DeveloperSettings(sharedPreferences)
            }
            1 -> {
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                BookmarkRepository(application)
            }
            2 -> {
                // Each get() starts a fresh single-thread executor whose one thread runs tasks in
                // submission order. Case 12 builds the same kind of scheduler on a separate
                // executor.
                Schedulers.from(Executors.newSingleThreadExecutor())
            }
            3 -> SuggestionLogger()
            4 -> {
                val context: Context = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(context)
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                // Browser preferences need the AppContext from case 5, reached through the
                // component's OnceProviders-wrapped field.
                val appContext = component.appContextProvider.get() as AppContext
                BrowserPreferences(sharedPreferences, appContext)
            }
            5 -> {
                val context: Context = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(context)
                val applicationContext: Context = context.applicationContext
                AppContext(applicationContext)
            }
            6 -> {
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                HistoryDao(application)
            }
            7 -> {
                val unit = TimeUnit.SECONDS
                val deque = LinkedBlockingDeque<Runnable>()
                // Zero core threads, at most four in total, a 60-second keep-alive and an
                // unbounded deque. Idle workers end after a minute, and submissions are queued
                // rather than rejected for lack of space.
                Schedulers.from(ThreadPoolExecutor(0, 4, 60L, unit, deque))
            }
            8 -> {
                // Returns the shared main-thread scheduler instead of a new object, so repeated
                // calls yield the same instance.
                AndroidSchedulers.mainThread()
            }
            9 -> {
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                // cache() makes the callable run once, on the first subscription, and nothing runs
                // until someone subscribes. Later subscribers get the same stored value, or the
                // same error.
                Single.fromCallable(AppModuleCallable(application, 1)).cache()
            }
            10 -> {
                val cacheControl = component.cacheControlProvider.get() as CacheControl
                SuggestionRequestFactory(cacheControl)
            }
            11 -> {
                // maxStale of one day lets a cached response be used for up to a day after it
                // stops being fresh. With a one-hour max-age, a response stored at noon stays
                // usable until 1 pm the next day.
                val cacheControl: CacheControl = CacheControl.Builder().maxStale(1, TimeUnit.DAYS).build()
                Preconditions.checkNotNull(cacheControl)
                cacheControl
            }
            12 -> {
                Schedulers.from(Executors.newSingleThreadExecutor())
            }
            13 -> {
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                val logger = component.loggerProvider.get() as SuggestionLogger
                SuggestionsRepository(application, logger)
            }
            14 -> {
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                DownloadDao(application)
            }
            15 -> {
                // The download handler gathers case 14's store, the system DownloadManager, three
                // schedulers (cases 2, 7 and 8) and the logger (case 3).
                val repository = component.downloadRepositoryProvider.get() as DownloadRepository
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                // The !! throws NullPointerException if the platform offers no DownloadManager
                // service.
                val manager: DownloadManager = ContextCompat.getSystemService(application, DownloadManager::class.java)!!
                val singleThreadScheduler = component.singleThreadSchedulerProvider.get() as Scheduler
                val threadPoolScheduler = component.threadPoolSchedulerProvider.get() as Scheduler
                val mainThreadScheduler = component.mainThreadSchedulerProvider.get() as Scheduler
                val logger = component.loggerProvider.get() as SuggestionLogger
                DownloadHandler(repository, manager, singleThreadScheduler, threadPoolScheduler, mainThreadScheduler, logger)
            }
            16 -> {
                val settings = component.settingsProvider.get() as BrowserPreferences
                val developerSettings = component.developerSettingsProvider.get() as DeveloperSettings
                val applicationHelper = component.applicationHelperProvider.get() as ApplicationHelper
                // Combines preferences (4), developer settings (0) and the helper (17). Building
                // it therefore also builds AppContext (5) through case 4.
                BrowserSettings(settings, developerSettings, applicationHelper)
            }
            17 -> {
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                ApplicationHelper(application)
            }
            18 -> Utility()
            19 -> {
                // The ad-block service takes case 20's store cast to AdBlocker, and runs on the
                // single-thread scheduler from case 2.
                val adBlocker = component.adBlockProvider.get() as AdBlocker
                val scheduler = component.singleThreadSchedulerProvider.get() as Scheduler
                val logger = component.loggerProvider.get() as SuggestionLogger
                BlockingService(adBlocker, scheduler, logger)
            }
            20 -> {
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                AdBlockStore(application)
            }
            21 -> {
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                ServiceFactory(application)
            }
            22 -> {
                val logger = component.loggerProvider.get() as SuggestionLogger
                // Building the manager also builds the asset loader (23), which in turn needs the
                // settings (4) and the asset hosts (24).
                val assetLoader = component.assetLoaderProvider.get() as AssetLoader
                val hostsRepository = component.hostsDatabaseProvider.get() as HostsRepository
                val context: Context = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(context)
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("ad_block_settings", Context.MODE_PRIVATE)
                val adBlockSettings = AdBlockSettings(sharedPreferences)
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                val singleThreadScheduler = component.singleThreadSchedulerProvider.get() as Scheduler
                val mainThreadScheduler = component.mainThreadSchedulerProvider.get() as Scheduler
                AdBlockManager(logger, assetLoader, hostsRepository, adBlockSettings, application, singleThreadScheduler, mainThreadScheduler)
            }
            23 -> {
                val settings = component.settingsProvider.get() as BrowserPreferences
                val context: Context = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(context)
                val assets: AssetManager = context.assets
                val logger = component.loggerProvider.get() as SuggestionLogger
                // The cast checks only that the value is a Single. The HashSet<String> element
                // type is erased and is not verified here.
                val hosts = component.assetHostsProvider.get() as Single<HashSet<String>>
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                AssetLoader(settings, assets, logger, hosts, application)
            }
            24 -> {
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                // Uses the same caching as case 9 with a different callable argument, so the
                // result is produced once and shared by every subscriber.
                Single.fromCallable(AppModuleCallable(application, 0)).cache()
            }
            25 -> {
                val application: Application = Contexts.getApplication(component.contextModule.application)
                Preconditions.checkNotNull(application)
                HostsDatabase(application)
            }
            26 -> ApiConfig()
            27 -> {
                // The API service reads the headers (28) and the base URL (30) first, both through
                // ScopedProviders-wrapped fields.
                val appHeaders = component.appHeadersProvider.get() as AppHeaders
                val baseUrl = component.baseUrlProvider.get() as String
                val builder = OkHttpClient.Builder()
                // Sets retry on connection failure and 15-second connect, read and write timeouts.
                // It follows plain redirects as well as redirects that switch between HTTPS and
                // HTTP.
                builder.retryOnConnectionFailure(true)
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(15L, unit)
                builder.readTimeout(15L, unit)
                builder.writeTimeout(15L, unit)
                builder.followRedirects(true)
                builder.followSslRedirects(true)
                // Every request from this client passes through HeaderInterceptor, built with the
                // base URL and the app headers.
                builder.addInterceptor(HeaderInterceptor(baseUrl, appHeaders))
                val converterFactories = ArrayList<Any>()
                val callAdapterFactories = ArrayList<Any>()
                // toHttpUrl throws IllegalArgumentException for a string that is not an HTTP or
                // HTTPS URL, before the slash check is reached.
                val url: HttpUrl = baseUrl.toHttpUrl()
                Objects.requireNonNull(url, "baseUrl == null")
                val pathSegments = url.pathSegments
                // The last path segment is empty only when the path ends in a slash. A path of
                // /v1/ yields the segments v1 and an empty one and passes, while /v1 yields only
                // v1 and throws.
                if ("" != pathSegments[pathSegments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: $url")
                }
                val client: OkHttpClient = builder.build()
                Objects.requireNonNull(client, "client == null")
                val contentType: MediaType = "application/json".toMediaType()

                // Copies the default JSON settings with lenient parsing and validates them.
                val defaultFormat = JsonFormat.Default
                val configuration = defaultFormat.configuration
                val discriminatorMode = configuration.classDiscriminatorMode
                val classDiscriminator = configuration.classDiscriminator
                val useArrayPolymorphism = configuration.useArrayPolymorphism
                // Array polymorphism is allowed only with the discriminator name type and
                // POLYMORPHIC mode. For example, a discriminator named kind with array
                // polymorphism on throws at the first check.
                if (useArrayPolymorphism) {
                    if (classDiscriminator != "type") {
                        throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
                    }
                    if (discriminatorMode != DiscriminatorMode.POLYMORPHIC) {
                        throw IllegalArgumentException("useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state.")
                    }
                }
                val prettyPrint = configuration.prettyPrint
                val indent = configuration.prettyPrintIndent
                // Four spaces are always accepted. With pretty printing off, any other indent
                // throws. With it on, the indent may contain only spaces, tabs, CR and LF, so a
                // tab passes and two dashes throw.
                if (!prettyPrint) {
                    if (indent != "    ") {
                        throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
                    }
                } else if (indent != "    ") {
                    for (char in indent) {
                        if (char != ' ' && char != '\t' && char != '\r' && char != '\n') {
                            throw IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had " + indent)
                        }
                    }
                }
                // Arguments are positional. The second, third and sixth are fixed literals and the
                // rest copy the default configuration, so inserting a parameter would shift which
                // option each literal sets.
                val settings = JsonSettings(configuration.encodeDefaults, true, true,
                        configuration.allowStructuredMapKeys, prettyPrint, false, indent,
                        configuration.coerceInputValues, useArrayPolymorphism, classDiscriminator,
                        configuration.allowSpecialFloatingPointValues, configuration.useAlternativeNames,
                        configuration.namingStrategy, configuration.decodeEnumsCaseInsensitive,
                        configuration.allowTrailingComma, discriminatorMode)
                val module = defaultFormat.module
                val jsonFormat = JsonFormatImpl(settings, module)
                // FormatSerializer wraps the format, and the converter factory pairs it with the
                // application/json content type.
                val serializer = FormatSerializer(jsonFormat, 13)
                converterFactories.add(JsonConverterFactory(contentType, serializer))

                val callbackExecutor = RestPlatform.callbackExecutor
                val builtIns = RestPlatform.builtIns
                // No custom call adapters are added, so the combined list holds only the platform
                // defaults for the callback executor.
                val allCallAdapterFactories = ArrayList<Any>(callAdapterFactories)
                val defaultCallAdapterFactories = builtIns.callAdapterFactories(callbackExecutor)
                allCallAdapterFactories.addAll(defaultCallAdapterFactories)
                val defaultConverterFactories = builtIns.converterFactories()
                val size = defaultConverterFactories.size
                // The capacity is exact. With the one JSON factory and, say, two platform
                // defaults, it is 1 + 1 + 2 = 4, so the list never grows.
                val capacity = converterFactories.size + 1 + size
                val allConverterFactories = ArrayList<Any>(capacity)
                // The final converter order is StandardConverters(0), then the JSON factory, then
                // the platform defaults.
                allConverterFactories.add(StandardConverters(0))
                allConverterFactories.addAll(converterFactories)
                allConverterFactories.addAll(defaultConverterFactories)
                // Read-only views over local lists, so the client sees exactly these entries.
                val unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories)
                val unmodifiableCallAdapterFactories = Collections.unmodifiableList(allCallAdapterFactories)
                val restClient = RestClient(client, url, unmodifiableConverterFactories, unmodifiableCallAdapterFactories, callbackExecutor)

                // The API type and all of its super-interfaces must be non-generic interfaces.
                if (!ApiService::class.java.isInterface) {
                    throw IllegalArgumentException("API declarations must be interfaces.")
                }
                // Breadth-first walk over ApiService and every super-interface it reaches,
                // rejecting the first one with type parameters. If a parent Base<T> were generic,
                // the message would name Base and then ApiService, since the offender is not
                // ApiService itself.
                val deque = ArrayDeque<Class<*>>(1)
                deque.add(ApiService::class.java)
                while (!deque.isEmpty()) {
                    val candidate = deque.removeFirst()
                    if (candidate.typeParameters.size != 0) {
                        val message = StringBuilder("Type parameters are unsupported on ")
                        message.append(candidate.name)
                        if (candidate != ApiService::class.java) {
                            message.append(" which is an interface of ")
                            message.append(ApiService::class.java.name)
                        }
                        throw IllegalArgumentException(message.toString())
                    }
                    // Appends the direct super-interfaces to the end, so parents are checked after
                    // their children, level by level.
                    Collections.addAll(deque, *candidate.interfaces)
                }
                // Every method call on the returned ApiService is routed to
                // ServiceInvocationHandler, which holds the configured RestClient.
                Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf<Class<*>>(ApiService::class.java),
                        ServiceInvocationHandler(restClient))
            }
            28 -> {
                val app: Hilt_BrowserApp = component.contextModule.application
                Preconditions.checkNotNull(app)
                // Headers take the context module's application directly, without
                // Contexts.getApplication, plus the storage built by case 29.
                val preferenceStorage = component.preferenceStorageProvider.get() as PreferenceStorage
                AppHeaders(app, preferenceStorage)
            }
            29 -> {
                val app: Hilt_BrowserApp = component.contextModule.application
                Preconditions.checkNotNull(app)
                // Reads the module's delegated property through its delegate, with the application
                // as receiver and the first entry of delegatedProperties as the property.
                val property = PreferencesModule.delegatedProperties[0]
                val dataStore = component.preferencesModule.dataStoreDelegate.getValue(app, property)
                PreferenceStorageImpl(dataStore)
            }
            // Must parse as an HTTP URL ending in "/" or with an empty path, or case 27 throws.
            // The system property "smartcookie.api.url" points the app at another server.
            30 -> System.getProperty("smartcookie.api.url", "https://api.example")
            else -> throw AssertionError(id)
        }
    }
}
