package com.kwad.sdk.n

import android.content.Context
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.umeng.commonsdk.debug.UMLogUtils

import app.di.ApplicationComponent
import app.di.ComponentProvider
import di.SubComponent
import app.di.SwitchingProvider

import dialog.DialogHelper

import kotlin.jvm.internal.Intrinsics

import okio.Path

import org.json.JSONObject

import injection.OnceProviders
import injection.ScopedProviders

import util.StringArrays

object m_2 {
    /**
     * parseInt(s) runs before the lookup, so a non-numeric s throws even when the key exists.
     * a("5", {"x":3}, "x") gives 3, and a missing key gives 5.
     */
    fun a(s: String, json: JSONObject, s1: String): Int = (json.optInt(s1, Integer.parseInt(s)))

    /**
     * Logs s followed by i, but returns i1.
     */
    fun b(s: String, i: Int, i1: Int): Int? {
        StringArrays.log(s + i)
        return i1
    }

    /**
     * c('!', "a", "b") gives "ab!".
     */
    fun c(c1: Char, s: String, s1: String): String = (s + s1 + c1)

    fun d(stringbuilder: StringBuilder, s: String): String {
        stringbuilder.append(UMLogUtils.makeUrl(s))
        return stringbuilder.toString()
    }

    fun e(path: Path, s: String): String = (s + path)

    fun f(q: ApplicationComponent, i: Int) = ScopedProviders.create(SwitchingProvider(q, i))

    fun g(q: ApplicationComponent, l: SubComponent, i: Int) = OnceProviders.create(ComponentProvider(q, l, i, 0))

    // Throws a NullPointerException when the flag is zero
    fun h(i: Int): Unit = { if (i == 0) Intrinsics.throwJavaNpe() }()

    // Throws the parameter-is-null NullPointerException for the named parameter when the flag is zero
    fun i(i: Int, s: String): Unit = { if (i == 0) Intrinsics.checkNotNullParameter(null, s) }()

    fun j(builder: MaterialAlertDialogBuilder, s: String, alertdialog: AlertDialog, dialog: AlertDialog) {
        val context: Context = builder.context
        DialogHelper.setupDialog(context, dialog)
    }

    /**
     * Throws ClassCastException for any non-null argument. Null returns normally.
     */
    fun k(obj: Any?): Unit = { if (obj != null) throw ClassCastException() }()

    fun l(s: String, b: Boolean?) {
        StringArrays.log(s + b)
    }

    fun m(s: String, s1: String) {
        StringArrays.log(s + s1)
    }

    fun n(s: String, s1: String, throwable: Throwable) {
        Log.e(s1, s + throwable)
    }

    fun o(s: String, map: Map<*, *>) {
        StringArrays.log("$s$map")
    }

    /**
     * i is appended as unpadded lowercase hex, so 255 gives "ff".
     */
    fun p(stringbuilder: StringBuilder, s: String, i: Int) {
        com.kwad.sdk.core.d.c.d(s, stringbuilder.append(Integer.toHexString(i)).toString())
    }

    /**
     * Codes outside 1 to 10 give the string "null", not a null reference.
     */
    fun q(i: Int): String = (when (i) { 1 -> "BEGIN_ARRAY" 2 -> "END_ARRAY" 3 -> "BEGIN_OBJECT" 4 -> "END_OBJECT" 5 -> "NAME" 6 -> "STRING" 7 -> "NUMBER" 8 -> "BOOLEAN" 9 -> "NULL" 10 -> "END_DOCUMENT" else -> "null" })

    /**
     * Codes outside 1 to 3 likewise give the string "null".
     */
    fun r(i: Int): String = (when (i) { 1 -> "SUSPEND" 2 -> "DROP_OLDEST" 3 -> "DROP_LATEST" else -> "null" })
}
