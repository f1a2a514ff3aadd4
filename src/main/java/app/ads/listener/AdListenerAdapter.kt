/*
 * Forwards callbacks from an ad SDK's listener interfaces, and from a few unrelated helper
 * interfaces, to the object held in target. The integer type decides which cast, and which event
 * code, a shared callback uses. Most ad callbacks cast target to a loader, then either read its ad
 * and that ad's bridge and send a numeric event through bridge.call, or build a value set and send
 * it through the loader's callback. A missing ad, bridge or callback makes the callback return
 * with no effect. Because target is cast without checks, an instance must only receive callbacks
 * that match its type, or the cast throws.
 */
package app.ads.listener

import action.PreferenceActionSource
import adapter.gdt.bridge.BannerAdHolder
import adapter.gdt.bridge.GdtFeedAd
import adapter.gdt.bridge.GdtNativeAd
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import api.SuggestionApi
import app.delegates.PropertyDelegate
import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder
import com.flask.colorpicker.ColorPickerPreference
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashADZoomOutListener
import com.qq.e.comm.util.AdError
import converter.BodyConverter
import descriptors.Descriptor
import gdt.ExpressVideoAd
import gdt.FeedAd
import gdt.FeedEventRelay
import gdt.FeedLoader
import gdt.FullVideoLoader
import gdt.InterstitialAd
import gdt.InterstitialLoader
import gdt.NativeAd
import gdt.NativeEventRelay
import gdt.NativeLoader
import gdt.RewardVideoLoader
import gdt.SplashAd
import gdt.SplashLoader
import mediation.AdErrorValue
import mediation.KsFeedAd
import okhttp3.ResponseBody
import picker.ColorChangeListener
import preference.PreferenceAction
import property.HostsTableProperty
import schema.SchemaKey
import threads.PoolThreadFactory
import util.StringArrays
import wrapper.SourceWrapper
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Optional
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Listener shared by several ad and helper callbacks; [type] selects what [target] holds.
 */
class AdListenerAdapter : NativeADEventListener, UnifiedBannerADListener, ColorChangeListener, IMediationCustomizeVideo,
    BodyConverter<ResponseBody, Optional<Any>>, PropertyDelegate<SQLiteOpenHelper, SQLiteDatabase>, NativeADUnifiedListener,
    UnifiedInterstitialADListener, NativeExpressMediaListener, RewardVideoADListener, SplashADZoomOutListener
{

    // Set once in a constructor and never changed. Callbacks that serve several sources branch on
    // it; callbacks without a when block ignore it.
    @JvmField
    val type: Int
    // The object every callback acts on, so its runtime class must match what the callback casts
    // to for the current type. getValue replaces it with a newly opened database when the held one
    // is null or closed.
    @JvmField
    var target: Any? = null

    private fun ignoreNoAd(adError: AdError?) {
    }

    private fun ignoreError(adError: AdError?) {
    }

    private fun ignoreLoad() {
    }

    private fun ignoreShow() {
    }

    private fun ignoreClick() {
    }

    private fun ignoreClose() {
    }

    private fun ignoreExposure() {
    }

    private fun ignoreVideoCached() {
    }

    private fun ignoreVideoComplete() {
    }

    private fun ignoreRender() {
    }

    private fun ignoreStatusChange() {
    }

    // Leaves target null. getValue treats that null like a closed database and opens one, but any
    // callback that casts target fails until target is assigned.
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    // Pre-allocates a collection by type: 5 gets a concurrent map with initial capacity 16, 8 a
    // stack, 15 an insertion-ordered map, and every other value a hash set. lookupValue needs the
    // concurrent map, so it only works with type 5 here.
    constructor(type: Int) {
        this.type = type
        val target: Any = when (type) {
            5 -> ConcurrentHashMap<Any, Any>(16)
            8 -> Stack<Any>()
            // Capacity 6 / 0.75 + 1 = 9.0 truncates to 9, so six entries fit under the default
            // 0.75 load factor without a resize.
            15 -> LinkedHashMap<Any, Any>((6 / 0.75f + 1.0f).toInt())
            else -> HashSet<Any>()
        }
        this.target = target
    }

    override fun onADTick(millisUntilFinished: Long) {
    }

    override fun onADExpose() {
    }

    override fun onADStatusChanged() {
    }

    // Answers yes to every query. The zoom-out callbacks that follow then cast target to
    // SplashLoader.
    override fun isSupportZoomOut(): Boolean {
        return true
    }

    // Sends 60015 to the splash ad's bridge. Nothing is sent if the loader has no ad yet or the ad
    // has no bridge. onZoomOutPlayFinish does the same with 60014.
    override fun onZoomOut() {
        StringArrays.log("onZoomOut")
        val splashAd = (target as SplashLoader).ad ?: return
        val bridge = splashAd.bridge ?: return
        bridge.call(60015, null, Void::class.java)
    }

    override fun onZoomOutPlayFinish() {
        StringArrays.log("onZoomOutPlayFinish")
        val splashAd = (target as SplashLoader).ad ?: return
        val bridge = splashAd.bridge ?: return
        bridge.call(60014, null, Void::class.java)
    }

    override fun onVideoInit(p0: NativeExpressADView?) {
    }

    override fun onADPresent() {
    }

    // Returns null for every type, so no video URL is offered from this adapter.
    override fun getVideoUrl(): String? {
        return null
    }

    // Type 17 ignores the event. Every other type treats target as an InterstitialLoader and sends
    // 60011, so reaching the else branch with another target class fails the cast.
    override fun onADOpened() {
        when (type) {
            17 -> {}
            else -> {
                StringArrays.log("onADOpened")
                val packageAd = (target as InterstitialLoader).ad ?: return
                val bridge = packageAd.bridge ?: return
                bridge.call(60011, null, Void::class.java)
            }
        }
    }

    // Three routes: banner holders (type 4) send 1016 to mGMAd when it is set, type 17 does
    // nothing, and every other type sends 60012 to the interstitial ad's bridge.
    override fun onADLeftApplication() {
        when (type) {
            4 -> {
                val adImpl = (target as BannerAdHolder).mGMAd
                if (adImpl != null) {
                    adImpl.call(1016, null, Void::class.java)
                }
            }
            17 -> {}
            else -> {
                StringArrays.log("onADLeftApplication")
                val packageAd = (target as InterstitialLoader).ad ?: return
                val bridge = packageAd.bridge ?: return
                bridge.call(60012, null, Void::class.java)
            }
        }
    }

    // Stores the given object unchanged, so the caller must pair each type with the class its
    // callbacks cast to. For example, 4 pairs with BannerAdHolder, 16 with NativeLoader, 17 with
    // FullVideoLoader and 18 with InterstitialLoader.
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    // Splash dismissal sends 60013 to the splash ad's bridge, with the same null guards as the
    // zoom-out callbacks.
    override fun onADDismissed() {
        StringArrays.log("onADDismissed")
        val splashAd = (target as SplashLoader).ad ?: return
        val bridge = splashAd.bridge ?: return
        bridge.call(60013, null, Void::class.java)
    }

    override fun onADError(p0: AdError?) {
    }

    // Delegates to the converter held in target and wraps its result, so a null from that
    // converter becomes Optional.empty instead of a null return.
    override fun convert(value: ResponseBody): Optional<Any> {
        @Suppress("UNCHECKED_CAST")
        return Optional.ofNullable((target as BodyConverter<ResponseBody, Any>).convert(value))
    }

    // Two-level lookup: the outer concurrent map is keyed by descriptor and the inner map by key.
    // An absent descriptor yields null without consulting key.
    fun lookupValue(descriptor: Descriptor, key: SchemaKey?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (target as ConcurrentHashMap<Any?, Map<Any?, Any?>>)[descriptor]?.get(key)
    }

    // Splash load success. Returns early when the loader has no callback. Otherwise it sends 60000
    // with the ad under 50005 and the expiry timestamp under 50012.
    override fun onADLoaded(expireTimestamp: Long) {
        StringArrays.log("onADLoaded expireTimestamp = $expireTimestamp")
        val splashProvider = target as SplashLoader
        if (splashProvider.callback == null) return
        val valueSet = MediationValueSetBuilder.create()
        // Creates the SplashAd wrapper only once, copying sdkAd and linking back to the loader, so
        // later loads reuse the same wrapper.
        if (splashProvider.ad == null) {
            val viewHolder = SplashAd()
            viewHolder.sdkAd = splashProvider.sdkAd
            viewHolder.loader = splashProvider
            splashProvider.ad = viewHolder
        }
        valueSet.add(50005, splashProvider.ad)
        valueSet.add(50012, expireTimestamp)
        splashProvider.callback.call<Void>(60000, valueSet.build(), null)
    }

    // Reward video load success. ensureAd runs before adapter.ad is read for key 50005, and the
    // callback receives 60000 as on the splash path.
    override fun onADLoad() {
        StringArrays.log("adn onADLoad")
        val adapter = target as RewardVideoLoader
        if (adapter.callback == null) return
        val valueSet = MediationValueSetBuilder.create()
        adapter.ensureAd()
        valueSet.add(50005, adapter.ad)
        adapter.callback.call<Void>(60000, valueSet.build(), null)
    }

    // Caches one database in target. An open database is returned as is; a null or closed one is
    // replaced by thisRef.writableDatabase, which is stored for the next call. Example: the first
    // call opens and caches a database, and a call made after that database was closed elsewhere
    // opens a fresh one.
    override fun getValue(thisRef: SQLiteOpenHelper, property: HostsTableProperty<*>): SQLiteDatabase {
        var db = target as SQLiteDatabase?
        if (db == null || !db.isOpen) {
            db = null
        }
        if (db != null) {
            return db
        }
        val newDb = thisRef.writableDatabase
        target = newDb
        return newDb
    }

    // Hands the picked color int to the preference held in target.
    override fun onColorChanged(color: Int) {
        (target as ColorPickerPreference).b(color)
    }

    // Builds a new PorterDuffXfermode on each call and sets it on the Paint held in target.
    fun setXferMode(mode: PorterDuff.Mode) {
        (target as Paint).xfermode = PorterDuffXfermode(mode)
    }

    // Logs the reward map, then forwards it under key 50010 with event 60007, but only when the
    // reward ad and its bridge both exist. Otherwise the reward is only logged.
    override fun onReward(p0: MutableMap<String, Any>?) {
        val map = p0
        app.di.AppHelpers.logMap("adn onReward map = ", map)
        val callback = (target as RewardVideoLoader).ad
        if (callback != null && callback.bridge != null) {
            val valueSet = MediationValueSetBuilder.create()
            valueSet.add(50010, map)
            callback.bridge.call(60007, valueSet.build(), Void::class.java)
        }
    }

    // Reward video click. It uses event 60004, the same code as the click routes in onADClicked.
    override fun onADClick() {
        StringArrays.log("adn onADClick")
        val rewardAd = (target as RewardVideoLoader).ad ?: return
        val bridge = rewardAd.bridge ?: return
        bridge.call(60004, null, Void::class.java)
    }

    // One click entry for several formats: native (2) and feed (3) holders are notified directly,
    // and a banner (4) sends 1009 to mGMAd. Full-screen video (17) and interstitial (18) send
    // 60004 to their ad's bridge, and any other type is handled as splash.
    override fun onADClicked() {
        val data = target
        when (type) {
            2 -> (data as GdtNativeAd).notifyOnClickAd()
            3 -> (data as GdtFeedAd).notifyOnClickAd()
            4 -> {
                val node = data as BannerAdHolder
                val adImpl = node.mGMAd
                if (adImpl != null) {
                    adImpl.call(1009, null, Void::class.java)
                }
            }
            17 -> {
                StringArrays.log("onADClicked")
                val ad = (data as FullVideoLoader).ad ?: return
                val bridge = ad.bridge ?: return
                bridge.call(60004, null, Void::class.java)
            }
            18 -> {
                StringArrays.log("onADClicked")
                val ad = (data as InterstitialLoader).ad ?: return
                val bridge = ad.bridge ?: return
                bridge.call(60004, null, Void::class.java)
            }
            else -> {
                StringArrays.log("onADClicked")
                val ad = (data as SplashLoader).ad ?: return
                val bridge = ad.bridge ?: return
                bridge.call(60004, null, Void::class.java)
            }
        }
    }

    // Reward close is event 60006, the same code onADClosed sends for full-screen video and
    // interstitial.
    override fun onADClose() {
        StringArrays.log("adn onADClose")
        val rewardAd = (target as RewardVideoLoader).ad ?: return
        val bridge = rewardAd.bridge ?: return
        bridge.call(60006, null, Void::class.java)
    }

    // A banner close sends 1014. Type 17 closes through the full-screen video ad, and every other
    // type through the interstitial ad.
    override fun onADClosed() {
        when (type) {
            4 -> {
                val adImpl = (target as BannerAdHolder).mGMAd
                if (adImpl != null) {
                    adImpl.call(1014, null, Void::class.java)
                }
            }
            17 -> {
                StringArrays.log("onADClose")
                val ad = (target as FullVideoLoader).ad ?: return
                val bridge = ad.bridge ?: return
                bridge.call(60006, null, Void::class.java)
            }
            else -> {
                StringArrays.log("onADClose")
                val ad = (target as InterstitialLoader).ad ?: return
                val bridge = ad.bridge ?: return
                bridge.call(60006, null, Void::class.java)
            }
        }
    }

    // Only type 2 is cast to GdtNativeAd. Every other type, not just 3, is cast to GdtFeedAd.
    override fun onADExposed() {
        when (type) {
            2 -> (target as GdtNativeAd).notifyOnShowAd()
            else -> (target as GdtFeedAd).notifyOnShowAd()
        }
    }

    // Exposure codes: 1008 for banners, and 60009 for full-screen video, interstitial and, by
    // default, splash.
    override fun onADExposure() {
        when (type) {
            4 -> {
                val adImpl = (target as BannerAdHolder).mGMAd
                if (adImpl != null) {
                    adImpl.call(1008, null, Void::class.java)
                }
            }
            17 -> {
                StringArrays.log("onADExposure")
                val ad = (target as FullVideoLoader).ad ?: return
                val bridge = ad.bridge ?: return
                bridge.call(60009, null, Void::class.java)
            }
            18 -> {
                StringArrays.log("onADExposure")
                val ad = (target as InterstitialLoader).ad ?: return
                val bridge = ad.bridge ?: return
                bridge.call(60009, null, Void::class.java)
            }
            else -> {
                StringArrays.log("onADExposure")
                val ad = (target as SplashLoader).ad ?: return
                val bridge = ad.bridge ?: return
                bridge.call(60009, null, Void::class.java)
            }
        }
    }

    // Load success for banner (4), full-screen video (17) and, by default, interstitial ads.
    override fun onADReceive() {
        when (type) {
            4 -> {
                val node = target as BannerAdHolder
                // The notified flag is shared with onNoAD, so only the first of success or failure
                // is reported to the adapter.
                if (node.notified) return
                node.notified = true
                val adView = node.bannerView
                val loader = node.loader
                // A price is read only when a banner view exists. Client bidding stores the eCPM,
                // turning zero or negative values into 0.0, while multi-bidding stores the eCPM
                // level instead. Example: getECPM() of 150 gives setCpm(150.0), and -1 gives
                // setCpm(0.0).
                if (adView != null) {
                    if (loader.adapter.isClientBidding) {
                        val ecpm = node.bannerView.getECPM()
                        node.setCpm(if (ecpm > 0) ecpm.toDouble() else 0.0)
                    } else if (loader.adapter.isMultiBidding) {
                        node.setCpmLevel(node.bannerView.getECPMLevel())
                    }
                }
                // Success is reported even when there is no banner view, just without a price.
                loader.adapter.notifyAdSuccess(node, node.mGMAd)
            }
            17 -> {
                StringArrays.log("adn onADReceive")
                val splashProvider = target as FullVideoLoader
                if (splashProvider.callback == null) return
                val valueSet = MediationValueSetBuilder.create()
                // ensureAd supplies the ad before it is sent with 60008; the interstitial branch
                // below builds its wrapper inline instead.
                splashProvider.ensureAd()
                valueSet.add(50005, splashProvider.ad)
                splashProvider.callback.call<Void>(60008, valueSet.build(), null)
            }
            else -> {
                StringArrays.log("adn onADReceive")
                val splashProvider = target as InterstitialLoader
                if (splashProvider.callback == null) return
                val valueSet = MediationValueSetBuilder.create()
                // Wraps sdkAd only once. Unlike the splash wrapper, this one gets no link back to
                // the loader.
                if (splashProvider.ad == null) {
                    val viewHolder = InterstitialAd()
                    viewHolder.sdkAd = splashProvider.sdkAd
                    splashProvider.ad = viewHolder
                }
                valueSet.add(50005, splashProvider.ad)
                splashProvider.callback.call<Void>(60008, valueSet.build(), null)
            }
        }
    }

    // Reward video show sends 60002, and is skipped when the ad or its bridge is missing.
    override fun onADShow() {
        StringArrays.log("adn onADShow")
        val adapter = target as RewardVideoLoader
        if (adapter.ad == null || adapter.ad.bridge == null) return
        adapter.ad.bridge.call(60002, null, Void::class.java)
    }

    // Reward video error. The SDK error is wrapped in AdErrorValue under 50006 and sent to the
    // loader callback as 60001.
    override fun onError(error: AdError?) {
        StringArrays.log("adnOnError adError = $error")
        val adapter = target as RewardVideoLoader
        if (adapter.callback == null) return
        val valueSet = MediationValueSetBuilder.create()
        valueSet.add(50006, AdErrorValue(error))
        adapter.callback.call<Void>(60001, valueSet.build(), null)
    }

    // Failure entry per type: banners report through their adapter, while 16, 17, 18 and the
    // default splash case send 60001 with the wrapped error under 50006. Type 20 hands off to
    // FeedLoader.notifyError.
    override fun onNoAD(error: AdError?) {
        when (type) {
            4 -> {
                val bannerAdHolder = target as BannerAdHolder
                if (bannerAdHolder.notified) return
                bannerAdHolder.notified = true
                // When error is null, notifyAdFailed receives code -1 and a fixed message instead
                // of the SDK's fields.
                bannerAdHolder.loader.adapter.notifyAdFailed(if (error != null) error.errorCode else -1, if (error != null) error.errorMsg else "位置错误")
            }
            16 -> {
                StringArrays.log("onNoAD adError = $error")
                val adapter = target as NativeLoader
                if (adapter.callback == null) return
                val valueSet = MediationValueSetBuilder.create()
                valueSet.add(50006, AdErrorValue(error))
                adapter.callback.call<Void>(60001, valueSet.build(), null)
            }
            17 -> {
                StringArrays.log("adnOnError adError = $error")
                val adapter = target as FullVideoLoader
                if (adapter.callback == null) return
                val valueSet = MediationValueSetBuilder.create()
                valueSet.add(50006, AdErrorValue(error))
                adapter.callback.call<Void>(60001, valueSet.build(), null)
            }
            18 -> {
                StringArrays.log("adnOnError adError = $error")
                val adapter = target as InterstitialLoader
                if (adapter.callback == null) return
                val valueSet = MediationValueSetBuilder.create()
                valueSet.add(50006, AdErrorValue(error))
                adapter.callback.call<Void>(60001, valueSet.build(), null)
            }
            // Feed failure is delegated to FeedLoader.notifyError, which receives the loader and
            // the raw error.
            20 -> {
                StringArrays.log("onNoAD adError = $error")
                FeedLoader.notifyError(
                    target as FeedLoader,
                    error
                )
            }
            else -> {
                StringArrays.log("onNoAD adError = $error")
                val adapter = target as SplashLoader
                if (adapter.callback == null) return
                val valueSet = MediationValueSetBuilder.create()
                valueSet.add(50006, AdErrorValue(error))
                adapter.callback.call<Void>(60001, valueSet.build(), null)
            }
        }
    }

    override fun onRenderFail() {
    }

    override fun onRenderSuccess() {
    }

    // Video cached: type 17 and the default reward case both call ensureAd and send the ad with
    // 60003, while interstitial (18) ignores the event.
    override fun onVideoCached() {
        when (type) {
            17 -> {
                StringArrays.log("adn onVideoCached")
                val adapter = target as FullVideoLoader
                if (adapter.callback == null) return
                val valueSet = MediationValueSetBuilder.create()
                adapter.ensureAd()
                valueSet.add(50005, adapter.ad)
                adapter.callback.call<Void>(60003, valueSet.build(), null)
            }
            18 -> {}
            else -> {
                StringArrays.log("adn onVideoCached")
                val adapter = target as RewardVideoLoader
                if (adapter.callback == null) return
                val valueSet = MediationValueSetBuilder.create()
                adapter.ensureAd()
                valueSet.add(50005, adapter.ad)
                adapter.callback.call<Void>(60003, valueSet.build(), null)
            }
        }
    }

    // Reward completion sends 60005, the same code the express video completion callback uses.
    override fun onVideoComplete() {
        StringArrays.log("adn onVideoComplete")
        val provider = target as RewardVideoLoader
        if (provider.ad == null || provider.ad.bridge == null) return
        provider.ad.bridge.call(60005, null, Void::class.java)
    }

    // Builds a pool with no core threads and a maximum of Int.MAX_VALUE threads, and drops idle
    // threads after 60 seconds. The SynchronousQueue hands each task to an idle thread or a new
    // one instead of queuing it.
    constructor(factory: PoolThreadFactory) {
        type = 23
        target = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            factory
        )
    }

    // Reports play start only when ksAd is set; reportVideoFinish mirrors this for play end.
    override fun reportVideoStart() {
        (target as KsFeedAd).ksAd?.reportAdVideoPlayStart()
    }

    override fun onVideoStart(p0: NativeExpressADView?) {
    }

    // Express video error. The error goes under 50006 with event 60010 to the ad's own bridge, not
    // to a loader callback.
    override fun onVideoError(p0: NativeExpressADView?, p1: AdError?) {
        StringArrays.log("onVideoError nativeExpressADView = $p0 adError = $p1")
        val videoProvider = target as ExpressVideoAd
        if (videoProvider.bridge == null) return
        val valueSet = MediationValueSetBuilder.create()
        valueSet.add(50006, AdErrorValue(p1))
        videoProvider.bridge.call(60010, valueSet.build(), Void::class.java)
    }

    override fun reportVideoBreak(videoProgress: Long) {
    }

    override fun onVideoReady(p0: NativeExpressADView?, p1: Long) {
    }

    override fun onVideoCached(p0: NativeExpressADView?) {
    }

    override fun onVideoPageOpen(p0: NativeExpressADView?) {
    }

    override fun onVideoPageClose(p0: NativeExpressADView?) {
    }

    override fun reportVideoAutoStart() {
    }

    override fun onVideoPause(p0: NativeExpressADView?) {
    }

    // Uses type 25 with the API service as target; no callback in this class casts target to
    // SuggestionApi.
    constructor(apiService: SuggestionApi) {
        type = 25
        target = apiService
    }

    companion object {
        /**
         * Wraps the preference action in a PreferenceActionSource with null as the second
         * argument, then in a SourceWrapper. It reads no instance state.
         */
        @JvmStatic
        fun createWrapper(l: PreferenceAction): SourceWrapper {
            return SourceWrapper(PreferenceActionSource(l, null))
        }
    }

    // Native (16) and feed (every other type) loads wrap each SDK item and send the resulting list
    // under 50015 with event 60000. A null list or a missing callback sends nothing, while an
    // empty list sends an empty list.
    override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
        when (type) {
            16 -> {
                StringArrays.log("onADLoaded native list = $list list.size = ${list?.size ?: 0}")
                val loader = target as NativeLoader
                if (loader.callback != null && list != null) {
                    val valueSet = MediationValueSetBuilder.create()
                    val ads = ArrayList<Any>(list.size)
                    for (data in list) {
                        val nativeAd = NativeAd()
                        // Each wrapper starts as not shown and gets its own relay bound to it, so
                        // later events are routed per item.
                        nativeAd.shown = false
                        nativeAd.eventListener = NativeEventRelay(nativeAd)
                        nativeAd.adData = data
                        ads.add(nativeAd)
                    }
                    valueSet.add(50015, ads)
                    loader.callback.call<Void>(60000, valueSet.build(), null)
                }
            }
            else -> {
                StringArrays.log("onADLoaded native list = $list list.size = ${list?.size ?: 0}")
                val loader = target as FeedLoader
                if (loader.callback != null && list != null) {
                    val valueSet = MediationValueSetBuilder.create()
                    val ads = ArrayList<Any>(list.size)
                    for (data in list) {
                        val feedAd = FeedAd()
                        feedAd.shown = false
                        feedAd.eventListener = FeedEventRelay(feedAd)
                        feedAd.adData = data
                        ads.add(feedAd)
                    }
                    valueSet.add(50015, ads)
                    loader.callback.call<Void>(60000, valueSet.build(), null)
                }
            }
        }
    }

    override fun reportVideoContinue(videoProgress: Long) {
    }

    override fun reportVideoPause(videoProgress: Long) {
    }

    override fun reportVideoStartError(p0: Int, p1: Int) {
    }

    // Reads the bridge once into a local and sends 60005 only if the bridge exists.
    override fun onVideoComplete(p0: NativeExpressADView?) {
        StringArrays.log("onVideoComplete nativeExpressADView = $p0")
        val bridge = (target as ExpressVideoAd).bridge
        if (bridge != null) {
            bridge.call(60005, null, Void::class.java)
        }
    }

    override fun reportVideoError(videoProgress: Long, p1: Int, p2: Int) {
    }

    override fun onVideoLoading(p0: NativeExpressADView?) {
    }

    // Play-end counterpart of reportVideoStart; nothing happens when ksAd is null.
    override fun reportVideoFinish() {
        (target as KsFeedAd).ksAd?.reportAdVideoPlayEnd()
    }
}
