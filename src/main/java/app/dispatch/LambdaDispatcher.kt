/*
 * Holds a single callable whose behaviour is chosen by kind: owner supplies the receiver object
 * and p1 the argument, and each branch casts them to the types it needs. The branches build an Rx
 * Single with an error fallback, forward tab events, map WebView permission resources to prompt
 * text, describe kotlinx.serialization elements, refresh the tab UI, fill a search field, check
 * connectivity, load the default bookmarks and set up interstitial ads. Callers must pair kind
 * with matching owner and p1 types, or a ClassCastException is thrown. Many branches return Unit
 * because they serve as side-effect callbacks.
 */
package app.dispatch

import android.app.Activity
import android.util.Log
import android.view.View

import app.ads.listener.BookmarkEntryHolder
import app.ads.listener.BrowserTab
import ads.model.ProfileData as AdConfig
import app.ads.AdSdkState
import app.animation.HostsTableProperty
import app.browser.TabController
import app.browser.TabEvent
import app.browser.TabsView
import app.common.ActionRunnable
import app.common.EventForwarder
import app.common.IoUtils
import app.model.BookmarkEntry
import app.model.asFolder
import app.database.SearchSuggestion
import app.database.WebPage
import dialog.DialogItem
import app.network.NetworkConnectivityModel
import app.preference.SwitchPreferenceHolder
import app.util.AppUtils
import app.ui.ClickDispatcher
import app.di.FireAnimationListener

import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selnera.smartcookie.BrowserApp
import com.selnera.smartcookie.MainActivity
import com.selnera.smartcookie.R
import com.selnera.smartcookie.settings.fragment.DebugSettingsFragment
import com.selnera.smartcookie.view.SearchView
import com.selnera.smartcookie.view.SmartCookieChromeClient

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import kotlin.jvm.internal.Ref

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

import okhttp3.OkHttpClient

import org.json.JSONException
import org.json.JSONObject

/**
Bulk helper for dispatching lambda / serializer descriptor calls.
 */
class LambdaDispatcher(
    val owner: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Returns the last expression of the chosen branch. Any kind that is not 0 to 18 falls through
     * to the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalSerializationApi::class)
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Nothing runs here. RemoteDataOnSubscribe does its work only when the returned Single
            // is subscribed, and on error onErrorResumeNext passes the Throwable to
            // ErrorFallback(1) and switches to the SingleSource it returns.
            0 -> {
                val client = p1 as OkHttpClient
                val source = owner as RemoteDataSource
                val fallback = ErrorFallback(1)
                Single.create(RemoteDataOnSubscribe(source, client))
                    .onErrorResumeNext(Function { error: Throwable -> fallback.invoke(error) as SingleSource<Nothing> })
            }
            1 -> {
                val arg = p1 as TabEvent
                (owner as EventForwarder).target.onEvent(arg)
                Unit
            }
            2 -> {
                val resource = p1 as String
                val client = owner as SmartCookieChromeClient
                val context = client.context
                // The match is exact against the WebView PermissionRequest resource strings. Any
                // other resource yields an empty string, not null.
                if (resource == "android.webkit.resource.AUDIO_CAPTURE") {
                    context.getString(R.string.request_permission_audio)
                } else if (resource == "android.webkit.resource.VIDEO_CAPTURE") {
                    context.getString(R.string.request_permission_camera)
                } else {
                    ""
                }
            }
            3 -> {
                val arg = p1 as Boolean
                val holder = owner as BookmarkEntryHolder
                if (!arg) {
                    holder.listener.javaClass
                }
                Unit
            }
            // Stores the list, which may be null, into the shared ObjectRef so that code holding
            // the same ref sees it after this call.
            4 -> {
                val list = p1 as List<*>?
                (owner as Ref.ObjectRef<List<*>?>).element = list
                Unit
            }
            // A no-op that ignores p1 and returns Unit.
            5 -> Unit
            6 -> {
                val arg = p1 as Int
                val descriptor = owner as SerialDescriptor
                // Produces "<name>: <value>" for index arg. arg must be a valid element index of
                // descriptor, or this throws.
                descriptor.getElementName(arg) + ": " + descriptor.getElementDescriptor(arg).serialName
            }
            7 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val target = owner as Triple<KSerializer<*>, KSerializer<*>, KSerializer<*>>
                // The call order sets the element indexes 0, 1 and 2 for first, second and third.
                // Reordering these calls changes which index each component is read from.
                builder.element("first", target.first.descriptor)
                builder.element("second", target.second.descriptor)
                builder.element("third", target.third.descriptor)
                Unit
            }
            8 -> {
                val arg = p1 as BrowserTab
                val controller = owner as TabController
                val activity = controller.activity
                // Panels are closed first, and the tab count comes from the manager's list size at
                // call time.
                activity.closePanels()
                val tabsView = activity.tabsView
                // tabsView may be null before the tab UI exists, and in that case the refresh is
                // skipped.
                if (tabsView != null) {
                    (tabsView as TabsView).refresh()
                }
                val tabs = controller.tabsManager.tabList
                activity.updateTabCount(tabs.size)
                // indexOf gives -1 when arg is not in the list, and that value is passed on as is.
                // For a tab at position 2 of 5, this calls updateTabCount(5) and then
                // onTabsChanged(2).
                controller.onTabsChanged(tabs.indexOf(arg))
                Unit
            }
            9 -> {
                val page = p1 as WebPage
                val view = owner as SearchView
                // A suggestion puts its title in the field, and any other page puts its url. The
                // selection then moves to the end, so the title "News" leads to setSelection(4).
                if (page is SearchSuggestion) {
                    val title = page.title
                    view.setText(title)
                    view.setSelection(title.length)
                } else {
                    view.setText(page.url)
                    view.setSelection(page.url.length)
                }
                Unit
            }
            10 -> {
                val model = owner as NetworkConnectivityModel
                val networkInfo = model.connectivityManager.activeNetworkInfo
                // p1 is ignored. The result is false when there is no active network or it is not
                // connected.
                networkInfo != null && networkInfo.isConnected
            }
            // DialogItem.title is a string resource id, and the owner activity resolves it.
            11 -> {
                val arg = p1 as DialogItem
                (owner as Activity).getString(arg.title)
            }
            // The file is read immediately when invoke runs. Only the insert through
            // ActionRunnable(2, ...) waits for the returned Completable to be subscribed.
            12 -> {
                val app = owner as BrowserApp
                // Default bookmarks are stored as one JSON object per line
                val bookmarks = ArrayList<BookmarkEntry>()
                var stream: InputStream? = null
                var reader: BufferedReader? = null
                try {
                    stream = app.resources.openRawResource(R.raw.default_bookmarks)
                    reader = BufferedReader(InputStreamReader(stream))
                    while (true) {
                        val line = reader.readLine() ?: break
                        // Each line has its own try, so a malformed line or a missing key is
                        // logged and skipped. A file of 10 lines with 1 bad line gives 9 entries.
                        try {
                            val json = JSONObject(line)
                            val folder = json.getString("folder")
                            bookmarks.add(
                                BookmarkEntry(
                                    json.getString("url"),
                                    json.getString("title"),
                                    json.getInt("order"),
                                    folder.asFolder()
                                )
                            )
                        } catch (e: JSONException) {
                            Log.e("BookmarkExporter", "Can't parse line $line", e)
                        }
                    }
                } catch (e: IOException) {
                    // An IOException stops reading, but entries parsed before it are kept and
                    // still passed on.
                    Log.e("BookmarkExporter", "Error reading the bookmarks file", e)
                } finally {
                    // The reader and the stream are both closed here whether reading succeeded or
                    // failed.
                    IoUtils.closeQuietly(reader)
                    IoUtils.closeQuietly(stream)
                }
                Completable.fromAction(ActionRunnable(2, app.bookmarkModel, bookmarks))
            }
            13 -> {
                val config = p1 as AdConfig?
                val activity = owner as MainActivity
                // A null config skips showing the ad and initializing the SDK, but the animation
                // view setup below still runs.
                if (config != null) {
                    // The ad is shown directly only when all three readiness checks pass.
                    // Otherwise the SDK is initialized with a CallbackDispatcher(12, activity,
                    // config) callback.
                    if (AdSdkState.configured && AdSdkState.initialized && TTAdSdk.isSdkReady()) {
                        activity.interstitialAdViewModel.showAd(activity, config)
                    } else {
                        (activity.application as BrowserApp).initAdSdk(config, CallbackDispatcher(12, activity, config))
                    }
                }
                val animationView = activity.adAnimationView
                if (animationView != null) {
                    // Visibility depends on the view model's current LiveData value, not on the
                    // config argument, so the two can disagree.
                    val current = activity.interstitialAdViewModel.configLiveData.value
                    val interstitial = current?.interstitial
                    var visibility = View.VISIBLE
                    // The view is visible only if the ad config and its interstitial are both
                    // enabled and isEnableFire is set. Otherwise it is GONE.
                    if (current == null || !current.enabled || interstitial == null || !interstitial.isEnable || !interstitial.isEnableFire) {
                        visibility = View.GONE
                    }
                    animationView.visibility = visibility
                }
                var animationUrl: String? = null
                val current = activity.interstitialAdViewModel.configLiveData.value
                if (current != null) {
                    val interstitial = current.interstitial
                    // The URL is taken only under the same enabled conditions that make the view
                    // visible. It must also be non-empty, so an empty fireLottieUrl counts as
                    // absent.
                    if (current.enabled && interstitial != null && interstitial.isEnable && interstitial.isEnableFire) {
                        val url = interstitial.fireLottieUrl
                        if (url != null && url.length > 0) {
                            animationUrl = url
                        }
                    }
                }
                if (animationUrl != null) {
                    val view = activity.adAnimationView
                    if (view != null) {
                        // The failure listener is attached before the load starts, so a failed
                        // request is still reported to it.
                        view.setFailureListener(FireAnimationListener(view))
                        view.setAnimationFromUrl(animationUrl)
                    }
                }
                // The click listener is set whenever the view exists, even when the view is GONE
                // or no URL was loaded.
                activity.adAnimationView?.setOnClickListener(ClickDispatcher(activity, 4))
                Unit
            }
            14 -> {
                val arg = p1 as Boolean
                val holder = owner as SwitchPreferenceHolder
                if (!arg) {
                    holder.listener.javaClass
                }
                Unit
            }
            15 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val target = owner as PolymorphicSerializer<*>
                // Adds "type" first, then "value", whose name embeds target.baseClass.simpleName inside
                // "kotlinx.serialization.Polymorphic<...>".
                builder.element("type", String.serializer().descriptor)
                // "type" gets index 0 and "value" gets index 1. A base class named Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>", and a class without a simple name
                // shows as "null".
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${target.baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL,
                        *emptyArray<SerialDescriptor>()
                    )
                )
                Unit
            }
            // A null set is stored as is and replaces any previous hosts.
            16 -> {
                val arg = p1 as HashSet<*>?
                (owner as HostsTableProperty).hosts = arg
                Unit
            }
            // p1 is ignored, and the owner lambda's result is discarded.
            17 -> {
                (owner as Function0<*>).invoke()
                Unit
            }
            // The restart message appears only while the fragment has an activity. The debug flag
            // is saved either way.
            18 -> {
                val arg = p1 as Boolean
                val fragment = owner as DebugSettingsFragment
                val activity = fragment.activity
                if (activity != null) {
                    AppUtils.showMessage(activity, R.string.app_restart)
                }
                fragment.developerPreferences.debugEnabled = arg
                Unit
            }
            else -> {
                // Same format as kind 6, for example "name: value". idx must be a valid element
                // index of descriptor.
                val idx = p1 as Int
                // Kinds outside 0 to 18, such as 19 or -1, end up here, and a null p1 fails the
                // Int cast.
                val descriptor = owner as SerialDescriptor
                descriptor.getElementName(idx) + ": " + descriptor.getElementDescriptor(idx).serialName
            }
        }
    }
}
