/*
 * Stateless helpers used across the app. Two of them wrap binding-specific provider objects
 * through ScopedProviders and OnceProviders for the components. The rest join strings and pass
 * them to StringArrays.log or Android's Log, name integer codes, or throw when a flag is zero.
 * None keeps state between calls, so they can be called in any order.
 */
package app.di

import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.umeng.commonsdk.debug.UMLogUtils

import di.SubComponent

import dialog.DialogHelper

import injection.OnceProviders
import injection.ScopedProviders

import kotlin.jvm.internal.Intrinsics

import okio.Path

import org.json.JSONObject

import util.StringArrays

/**
 * Small helpers of the app: the components build their providers through
 * [cachedSwitchingProvider] and [componentProvider]; the others log, format and check values.
 */
object AppHelpers {
    /**
     * parseInt(fallback) runs before the lookup, so a non-numeric fallback throws even when the key exists.
     * optInt("5", {"x":3}, "x") gives 3, and a missing key gives 5.
     */
    fun optInt(fallback: String, json: JSONObject, key: String): Int = json.optInt(key, Integer.parseInt(fallback))

    /**
     * Logs message followed by value, but returns result.
     */
    fun logAndReturn(message: String, value: Int, result: Int): Int? {
        // The value follows the message with no separator, so ("n=", 3, 7) logs "n=3" and returns
        // 7.
        StringArrays.log(message + value)
        return result
    }

    /**
     * concat('!', "a", "b") gives "ab!".
     */
    fun concat(last: Char, first: String, second: String): String = first + second + last

    /**
     * The formatted url is appended to whatever builder already holds, and the builder keeps it
     * afterwards; the returned string is the builder's whole content.
     */
    fun appendUrl(builder: StringBuilder, url: String): String {
        builder.append(UMLogUtils.makeUrl(url))
        return builder.toString()
    }

    /**
     * The path's string form follows prefix with nothing between, so "x" and a/b give "xa/b".
     */
    fun prefixPath(path: Path, prefix: String): String = prefix + path

    /**
     * id tells the SwitchingProvider which binding to build, and the result is whatever
     * ScopedProviders.create makes of it.
     */
    fun cachedSwitchingProvider(component: ApplicationComponent, id: Int) = ScopedProviders.create(SwitchingProvider(component, id))

    /**
     * Each call makes a new provider, and the fourth ComponentProvider argument is always 0 from
     * here.
     */
    fun componentProvider(component: ApplicationComponent, subComponent: SubComponent, slot: Int) = OnceProviders.create(ComponentProvider(component, subComponent, slot, 0))

    // Throws a NullPointerException when the flag is zero
    fun throwNpeIfZero(flag: Int) { if (flag == 0) throw NullPointerException() }

    // Throws the parameter-is-null NullPointerException for the named parameter when the flag is zero
    fun throwNullParameterIfZero(flag: Int, name: String) { if (flag == 0) Intrinsics.checkNotNullParameter(null, name) }

    fun setupDialog(builder: MaterialAlertDialogBuilder, message: String, shownDialog: AlertDialog, dialog: AlertDialog) {
        DialogHelper.setupDialog(builder.context, dialog)
    }

    /**
     * Throws ClassCastException for any non-null argument. Null returns normally.
     */
    fun failCastIfNotNull(value: Any?) { if (value != null) throw ClassCastException() }

    /**
     * A null value is written as the text "null".
     */
    fun logBoolean(message: String, value: Boolean?) {
        StringArrays.log(message + value)
    }

    fun logString(message: String, value: String) {
        StringArrays.log(message + value)
    }

    /**
     * Only the throwable's toString, its class and message, reaches the log at error level; no
     * stack trace is written.
     */
    fun logError(message: String, tag: String, throwable: Throwable) {
        Log.e(tag, message + throwable)
    }

    /**
     * The map's toString follows the message, so "m" and a map of a to 1 give "m{a=1}".
     */
    fun logMap(message: String, map: Map<*, *>) {
        StringArrays.log("$message$map")
    }

    /**
     * value is appended as unpadded lowercase hex, so 255 gives "ff".
     */
    fun logHex(builder: StringBuilder, tag: String, value: Int) {
        // The hex digits are appended to builder itself, so its earlier content comes first and
        // the digits stay in it afterwards.
        com.kwad.sdk.core.d.c.d(tag, builder.append(Integer.toHexString(value)).toString())
    }

    /**
     * Codes outside 1 to 10 give the string "null", not a null reference.
     */
    fun jsonTokenName(code: Int): String = when (code) { 1 -> "BEGIN_ARRAY" 2 -> "END_ARRAY" 3 -> "BEGIN_OBJECT" 4 -> "END_OBJECT" 5 -> "NAME" 6 -> "STRING" 7 -> "NUMBER" 8 -> "BOOLEAN" 9 -> "NULL" 10 -> "END_DOCUMENT" else -> "null" }

    /**
     * Codes outside 1 to 3 likewise give the string "null".
     */
    fun bufferOverflowName(code: Int): String = when (code) { 1 -> "SUSPEND" 2 -> "DROP_OLDEST" 3 -> "DROP_LATEST" else -> "null" }
}
