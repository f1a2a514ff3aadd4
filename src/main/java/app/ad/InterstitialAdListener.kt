/*
 * Plays one of several roles, chosen by the integer kind and the untyped target it holds. It can
 * be a network-call callback that completes a future or resumes a continuation, a jsoup visitor
 * that gathers text, a runnable, or a bitmap callback. It also forwards interstitial ad events to
 * MainActivity's tracker and manages the Lottie network cache files. Each method casts target to
 * the type it needs, so the instance must be built with a target that matches the methods later
 * called on it; a mismatch throws ClassCastException.
 */
package app.ad

import adtypes.AdSlot
import adtypes.AdType
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import cache.CacheProvider
import com.bytedance.sdk.openadsdk.api.plugin.ud_2
import com.selnera.smartcookie.MainActivity
import ga.h_2
import ga.i_2
import ga.q_2
import ga.r0_2
import images.BitmapLoadCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Stack
import k8.g_2
import lottie.PathUtils
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor
import shapes.TrimPathContent
import tasks.PendingTask
import threads.TaskPoster
import tracking.AdEvent

@Suppress("UNCHECKED_CAST")
class InterstitialAdListener : h_2<Any?>, r6.a_2, BitmapLoadCallback, NodeVisitor {

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, extension: FileExtension, isTemp: Boolean): String = "lottie_cache_" + url
            .replace("\\W+".toRegex(), "") +
                (if (isTemp) ".temp".plus(extension.extension) else extension.extension)
    }

    override fun h(call: ga.e<Any?>, t: Throwable) {
        // kind 3 fails a future; any other kind resumes a coroutine with the failure
        when (kind) {
            3 -> (target as i_2<Any?>).completeExceptionally(t)
            else -> (target as g_2<Any?>).resumeWith(Result.failure(t))
        }
    }

    override fun f(call: ga.e<Any?>, response: r0_2<Any?>) {
        // kind 3 completes a future with the whole response; any other kind resumes a coroutine with the body
        when (kind) {
            3 -> (target as i_2<Any?>).complete(response)
            else -> {
                val continuation = target as g_2<Any?>
                // When a.h() on the response passes, the continuation resumes with the body b;
                // otherwise it resumes with a q_2 failure built from the response.
                if (response.a.h())
                    continuation.resumeWith(Result.success(response.b))
                else continuation.resumeWith(Result.failure(q_2(response)))
            }
        }
    }

    override fun tail(node: Node, depth: Int) { }

    /**
     * Each TextNode's whole text is appended to the StringBuilder target in visit order; tail adds
     * nothing, so element boundaries add no separators.
     */
    override fun head(node: Node, depth: Int) {
        if (node is TextNode) {
            (target as StringBuilder).append(node.wholeText)
        }
    }

    /**
     * The target must be a no-argument function, and its return value is discarded.
     */
    override fun run() {
        (target as () -> Any?).invoke()
    }

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        // A null bitmap is dropped, and a loaded one is handed to TaskPoster as a kind 8
        // PendingTask carrying this listener, so it is not handled on the calling frame.
        if (bitmap == null) return
        TaskPoster.post(PendingTask(8, this, bitmap))
    }

    /**
     * The tracker receives path and error before the "interstitial" label and prefix last, which
     * is a different order from this method's parameters.
     */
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
            "interstitial",
            prefix
        )

    }

    fun trackShow(
        span: AdSlot,
        adId: String?,
        prefix: String?
    ) {
        (target as MainActivity).adTracker().logEvent(AdType.INTERSTITIAL, AdEvent.SHOW, adId, prefix, span.slotId)
    }

    fun trackClick(
        span: AdSlot,
        adId: String?,
        prefix: String?
    ) {
        (target as MainActivity).adTracker().logEvent(AdType.INTERSTITIAL, AdEvent.CLICK, adId, prefix, span.slotId)
    }

    fun trackClose(
        span: AdSlot,
        adId: String?,
        prefix: String?
    ) {
        (target as MainActivity).apply {
            // The close event is logged first, then the showing flag is cleared, and only then is
            // reload(true) called.
            adTracker().logEvent(AdType.INTERSTITIAL, AdEvent.CLOSE, adId, prefix, span.slotId)
            adTracker().adShowing = false
            adTracker().reload(true)
        }
    }

    fun trackSuccess(
        span: AdSlot,
        adId: String?,
        prefix: String?
    ) {
        (target as MainActivity).adTracker().logEvent(AdType.INTERSTITIAL, AdEvent.SUCCESS, adId, prefix, span.slotId)
    }

    fun trackFail(
        span: AdSlot,
        adId: String?,
        requestId: String,
        errorCode: Int?,
        errorMsg: String?
    ) {
        (target as MainActivity).adTracker().logFailure(
            AdType.INTERSTITIAL,
            AdEvent.FAIL,
            errorCode,
            errorMsg,
            adId,
            requestId,
            span.slotId
        )
    }

    /**
     * Chooses the branch taken in h, f and toString, and the collection built by the kind-only
     * constructor.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            // The capacity works out as 4 / 0.75 + 1 = 6.33, truncated to 6, so four entries fit
            // under the default 0.75 load factor (6 × 0.75 = 4.5) without a resize.
            6 -> LinkedHashMap<Any, Any>((4 / 0.75f + 1.0f).toInt())
            11 -> null
            12 -> Stack<Any>()
            else -> ArrayList<Any>()
        }
    }

    fun clearPaint() {
        (target as Paint).xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    fun getCacheDir(): File {
        // The directory sits under the path that ud_2.ud returns for the CacheProvider's context.
        val file = File(
            ud_2.ud((target as CacheProvider).context),
            "lottie_network_cache"
        )
        // A plain file with the directory's name is deleted first so that mkdirs can create the
        // directory in its place; an existing directory is returned unchanged.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    @Throws(IOException::class)
    fun writeToCache(url: String, inputStream: InputStream, extension: FileExtension): File {
        // The data always goes to the ".temp" name, and the caller must rename it to the final
        // name once the content is known to parse.
        val cacheFile = File(getCacheDir(), cacheFileName(url, extension, true))
        // The input and output streams are both closed by use, even on failure, so the caller's
        // stream is closed after this returns; FileOutputStream truncates any earlier temp file.
        inputStream.use { input ->
            FileOutputStream(cacheFile).use { stream ->
                val buf = ByteArray(1024)
                do {
                    val length = input.read(buf)
                    if (length == -1) break
                    stream.write(buf, 0, length)
                } while (true)
                stream.flush()
            }
        }
        return cacheFile
    }

    fun trimPath(path: Path) {
        val trimPaths = target as ArrayList<TrimPathContent?>
        // Trims are applied from the last entry to the first, and null or hidden entries are
        // skipped. Start and end are percentages scaled to fractions and offset is degrees scaled
        // to turns, so 25, 75 and 90 become 0.25, 0.75 and 0.25.
        for (i in trimPaths.indices.reversed()) {
            val trimPath = trimPaths[i]
            if (trimPath != null && !trimPath.hidden)
                PathUtils.applyTrimPath(
                    path,
                    trimPath.start.getFloatValue() / 100.0f,
                    trimPath.end.getFloatValue() / 100.0f,
                    trimPath.offset.getFloatValue() / 360.0f
                )
        }
    }

    override fun toString(): String = when (kind) {
        // For kind 10 the target string is wrapped in angle brackets, so "a" becomes "<a>".
        10 -> "<" + (target as String) + ">"
        else -> super.toString()
    }
}
