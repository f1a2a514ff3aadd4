/*
 * Holds standalone helpers that share no state. Some map small integer codes to names for events,
 * JSON tokens and lifecycle states. Others build Android views and layout params with a given id,
 * create flows from a scope and index, or throw NullPointerException or ClassCastException on
 * given values. A dialog helper checks its inputs and then hands off to DialogHelper.
 */
package app.ui.helpers

import android.content.Context
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.flow.Flow
import app.flow.FlowBuilder
import app.flow.FlowFactory
import app.flow.core.FlowLambda
import app.flow.core.FlowProducer
import app.flow.core.FlowScope
import app.flow.core.FlowSource
import app.ui.dialog.DialogHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Intrinsics
import org.jsoup.parser.HtmlTreeBuilder

/**
 * Codes run from 1 to 20, and any other code, including 0, throws NullPointerException rather than
 * returning a name.
 */
fun eventName(code: Int): String {
    return when (code) {
        1 -> "UNKNOWN_EVENT"
        2 -> "onTap"
        3 -> "onLongTap"
        4 -> "onShake"
        5 -> "onTwist"
        6 -> "onSlide"
        7 -> "onExposure"
        8 -> "onScroll"
        9 -> "onPullToRefresh"
        10 -> "onLoadMore"
        11 -> "onTimer"
        12 -> "onDelay"
        13 -> "onAnimation"
        14 -> "onVideoProgress"
        15 -> "onVideoPause"
        16 -> "onVideoResume"
        17 -> "onVideoFinish"
        18 -> "onVideoPlay"
        19 -> "onDown"
        20 -> "onRenderSuccess"
        else -> throw NullPointerException()
    }
}

/**
 * The offset is added before multiplying, so a hash of 10 with offset 2 and factor 3 gives 36;
 * overflow wraps silently.
 */
fun scaledHash(text: String, offset: Int, factor: Int): Int {
    return (text.hashCode() + offset) * factor
}

fun newLinearLayout(context: Context, id: Int): LinearLayout {
    val layout = LinearLayout(context)
    layout.id = id
    return layout
}

/**
 * addRule(verb) adds a rule with no anchor view, for rules such as centering or parent alignment.
 */
fun relativeLayoutParams(width: Int, height: Int, verb: Int): RelativeLayout.LayoutParams {
    val params = RelativeLayout.LayoutParams(width, height)
    params.addRule(verb)
    return params
}

fun newRelativeLayout(context: Context, id: Int): RelativeLayout {
    val layout = RelativeLayout(context)
    layout.id = id
    return layout
}

fun newTextView(context: Context, id: Int): TextView {
    val view = TextView(context)
    view.id = id
    return view
}

fun createFlow(scope: FlowScope, index: Int): Flow {
    return FlowFactory.create(FlowLambda(scope, index))
}

fun buildFlow(scope: FlowScope, source: FlowSource, index: Int): Flow {
    return FlowBuilder.build(FlowProducer(scope, source, index, 0))
}

/**
 * Uses the runtime boxed class, so 5 with suffix "x" gives "java.lang.Integerx".
 */
fun classNameWith(number: Number, suffix: String): String {
    return number.javaClass.name + suffix
}

/**
 * Throws a NullPointerException when [value] is zero.
 */
fun throwIfZero(value: Int) {
    if (value == 0) {
        throw NullPointerException()
    }
}

/**
 * Throws the Kotlin "parameter is null" NullPointerException for [parameterName] when [value] is zero.
 */
fun throwParameterNullIfZero(value: Int, parameterName: String) {
    if (value == 0) {
        // Passing null makes checkNotNullParameter throw, with parameterName in the message.
        Intrinsics.checkNotNullParameter(null, parameterName)
    }
}

/**
 * Checks the builder's context and [dialog] for null, then hands [target] to the dialog helper.
 */
fun setupDialog(builder: MaterialAlertDialogBuilder, expression: String, dialog: AlertDialog?, target: AlertDialog?) {
    val context = builder.context
    if (context == null) throw NullPointerException("$expression must not be null")
    // The dialog is only null-checked; target, which may be null, is what DialogHelper receives.
    dialog!!
    DialogHelper.setup(context, target)
}

/**
 * Throws a ClassCastException for any non-null [value].
 */
fun requireNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

fun nodeNameIs(builder: HtmlTreeBuilder, name: String): Boolean {
    // Compares the node name of the node returned by a() against name.
    return builder.a().nodeName() == name
}

/**
 * Unknown codes return the literal string "null", not a null reference.
 */
fun jsonTokenName(code: Int): String {
    return when (code) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}

/**
 * As with the token names, codes outside 1 to 4 yield the string "null".
 */
fun lifecycleStateName(code: Int): String {
    return when (code) {
        1 -> "IDLE"
        2 -> "RUNNING"
        3 -> "INITIALIZING"
        4 -> "FINISHING"
        else -> "null"
    }
}
