/*
 * Like InterstitialAdListener, plays a role chosen by kind and an untyped target. It can adapt a
 * call into a future, act as a callback that completes a future or resumes a continuation, or be a
 * property delegate that keeps an open SQLiteDatabase and reopens it when closed. It also logs
 * reward-video events, looks up a device id with a preferences fallback, applies trim paths, and
 * loads Lottie compositions. loadComposition depends on an InterstitialAdListener cache held as
 * target: it writes the stream to a temp file, parses it, and renames the file to its final name
 * only when parsing yields a composition.
 */
package app.ad

import adtypes.AdSlot
import adtypes.AdType
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Path
import android.text.TextUtils
import com.bytedance.adsdk.lottie.h0_2
import com.bytedance.adsdk.lottie.y_2
import com.selnera.smartcookie.MainActivity
import device.DeviceIdProvider
import device.DeviceInfo
import drawing.TrimPathUtils
import fetch.UrlFetcher
import ga.a0_2
import ga.g_2
import ga.h_2
import ga.i_2
import ga.q_2
import ga.r0_2
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.CompletableFuture
import java.util.zip.ZipInputStream
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import layers.TrimPathShape
import lottie.LottieLogger
import tracking.AdEvent

@Suppress("UNCHECKED_CAST")
class RewardAdListener : ReadOnlyProperty<SQLiteOpenHelper, SQLiteDatabase>, h_2<Any?>, g_2<Any?, Any?>, r6.b<Any?> {

    override fun i(call: a0_2<Any?>): Any {
        // An i_2 future is built from the call, and a kind 3 InterstitialAdListener is registered
        // through c to complete it with the whole response. The future is returned at once, before
        // the call finishes.
        val future = i_2<Any?>(call)
        call.c(InterstitialAdListener(future, 3))
        return future
    }

    fun trackRequest(
        span: AdSlot,
        adId: String?,
        prefix: String?,
        path: String?,
        error: String?
    ) {
        (target as MainActivity).adTracker().logRequest(
            span.slotId,
            adId,
            path,
            error,
            "reward_video",
            prefix
        )
    }

    fun trackShow(
        span: AdSlot,
        adId: String?,
        prefix: String?
    ) {
        (target as MainActivity).adTracker().logEvent(AdType.REWARD_VIDEO, AdEvent.SHOW, adId, prefix, span.slotId)
    }

    fun trackClick(
        span: AdSlot,
        adId: String?,
        prefix: String?
    ) {
        (target as MainActivity).adTracker().logEvent(AdType.REWARD_VIDEO, AdEvent.CLICK, adId, prefix, span.slotId)
    }

    fun trackClose(
        span: AdSlot,
        adId: String?,
        prefix: String?
    ) {
        (target as MainActivity).apply {
            adTracker().logEvent(AdType.REWARD_VIDEO, AdEvent.CLOSE, adId, prefix, span.slotId)
            adTracker().adShowing = false
            adTracker().reload(true)
        }
    }

    fun trackSuccess(
        span: AdSlot,
        adId: String?,
        prefix: String?
    ) {
        (target as MainActivity).adTracker().logEvent(AdType.REWARD_VIDEO, AdEvent.SUCCESS, adId, prefix, span.slotId)
    }

    fun trackFail(
        span: AdSlot,
        adId: String?,
        requestId: String,
        errorCode: Int?,
        errorMsg: String?
    ) {
        (target as MainActivity).adTracker().logFailure(
            AdType.REWARD_VIDEO,
            AdEvent.FAIL,
            errorCode,
            errorMsg,
            adId,
            requestId,
            span.slotId
        )
    }

    fun getDeviceId(): String? {
        val deviceId = (DeviceInfo.instance.provider as DeviceIdProvider).ud()
        if (!TextUtils.isEmpty(deviceId) && "0" != deviceId) return deviceId
        // The stored "device_id" preference is used when the provider's id is empty or "0", and
        // "0" comes back when no value is stored there either.
        return (target as SharedPreferences).getString("device_id", "0")
    }

    fun trimPath(path: Path) {
        val trimPaths = target as ArrayList<TrimPathShape?>
        // Iterates from last to first and skips null or hidden trims, scaling start and end by 100
        // and offset by 360, as the InterstitialAdListener version does.
        for (i in trimPaths.indices.reversed()) {
            val trimPath = trimPaths[i]
            if (trimPath != null && !trimPath.hidden)
                TrimPathUtils.applyTrimPath(
                    path,
                    trimPath.start.floatValue() / 100.0f,
                    trimPath.end.floatValue() / 100.0f,
                    trimPath.offset.floatValue() / 360.0f
                )
        }
    }

    /**
     * A cached database that is still open is reused. A null or closed one is replaced by
     * thisRef.writableDatabase, which is stored in target for later reads.
     */
    override fun getValue(
        thisRef: SQLiteOpenHelper,
        property: KProperty<*>
    ): SQLiteDatabase = (target as SQLiteDatabase?)
        ?.let { if (it.isOpen) it else null }
        ?: thisRef.writableDatabase
            .also { target = it }

    override fun h(call: ga.e<Any?>, t: Throwable) {
        // kind 4 fails a future; any other kind resumes a coroutine with the failure
        when (kind) {
            4 -> (target as i_2<Any?>).completeExceptionally(t)
            else -> (target as k8.g_2<Any?>).resumeWith(Result.failure(t))
        }
    }

    override fun f(call: ga.e<Any?>, response: r0_2<Any?>) {
        // kind 4 completes a future with the body; any other kind resumes a coroutine with the whole response
        when (kind) {
            // Unlike kind 3 in InterstitialAdListener, kind 4 completes the future with the body b
            // rather than the whole response, and fails it with q_2 when a.h() does not pass.
            4 -> {
                val future: CompletableFuture<Any?> = target as i_2<Any?>
                if (response.a.h())
                    future.complete(response.b)
                else future.completeExceptionally(q_2(response))
            }
            else -> (target as k8.g_2<Any?>).resumeWith(Result.success(response))
        }
    }

    @JvmField
    var target: Any? = null

    @Suppress("PropertyName")
    @JvmField
    val kind: Int

    /**
     * Holds the cache that loadComposition uses; spec is not stored.
     */
    constructor(cache: InterstitialAdListener, spec: UrlFetcher) {
        kind = 0
        target = cache
    }

    /**
     * Target stays null, which getValue treats as having no database yet.
     */
    constructor(kind: Int, dummy: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            7 -> l9.l_2(k9.c_2.h)
            // Kind 11 starts with an empty insertion-ordered set, and any kind other than 7 or 11
            // starts with an empty list.
            11 -> LinkedHashSet<Any?>()
            else -> ArrayList<Any?>()
        }
    }

    override fun e(): Type = target as Type

    /**
     * The target must be a one-argument function, and its return value is discarded.
     */
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }

    fun loadComposition(
        context: Context,
        url: String,
        inputStream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): y_2 {
        // A missing content type is treated as JSON.
        val type = contentType ?: "application/json"
        val cache = target as InterstitialAdListener
        val extension: FileExtension
        val result: y_2 = if (
            type.contains("application/zip") ||
            type.contains("application/x-zip") ||
            type.contains("application/x-zip-compressed") ||
            url.split("\\?".toRegex()).first().endsWith(".lottie")
        ) {
            extension = FileExtension.ZIP
            val zipInputStream = if (cacheKey != null) {
                // With a cache key, the stream is written to the temp file and closed, and the zip
                // is then read back from disk; without one, it is read straight from the given
                // stream and nothing is cached.
                val file = cache.writeToCache(
                    url,
                    inputStream,
                    extension
                )
                ZipInputStream(FileInputStream(file))
            } else {
                ZipInputStream(inputStream)
            }
            try {
                // The URL is passed as the key only when cacheKey is non-null, and null is passed
                // otherwise.
                h0_2.f(context, zipInputStream, cacheKey?.run { url })
            } finally {
                // runtime failures on close are rethrown, other close failures are ignored
                try {
                    zipInputStream.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (ignored: Exception) {
                }
            }
        } else {
            extension = FileExtension.JSON
            if (cacheKey != null) {
                val file: File = cache.writeToCache(
                    url,
                    inputStream,
                    extension
                )
                // This is the JSON counterpart of the zip branch: it parses the cached temp file
                // keyed by url, or the raw stream with no key.
                h0_2.g(FileInputStream(file.absolutePath), url)
            } else {
                h0_2.g(inputStream, null)
            }
        }
        // A result whose a is null leaves the temp file under its ".temp" name. Removing ".temp"
        // from the path gives the final cacheFileName name, so "lottie_cache_x.temp" followed by
        // the extension becomes "lottie_cache_x" followed by the extension.
        if (cacheKey != null && result.a != null) {
            val cacheFile = File(
                cache.getCacheDir(),
                InterstitialAdListener.cacheFileName(url, extension, true)
            )
            val dstFile = File(cacheFile.absolutePath.replace(".temp", ""))
            val renamed = cacheFile.renameTo(dstFile)
            // A failed rename is only logged, and the parsed result is still returned.
            if (!renamed)
                LottieLogger.warning(
                    "Unable to rename cache file " + cacheFile.absolutePath + " to " + dstFile.absolutePath + "."
                )
        }
        return result
    }
}
