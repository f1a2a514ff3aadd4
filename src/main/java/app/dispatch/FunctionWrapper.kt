/*
 * Adapts a Kotlin function value to RxJava's Function interface so that it can be passed to
 * operators such as map or flatMap. The kind value picks both the concrete type that delegate is
 * cast to and the type its result is cast to. Any kind outside 0 to 28, negative values included,
 * treats delegate as a FlowableMapper and expects a Publisher. A kind that does not match the
 * delegate fails only when apply runs, not at construction.
 */
package app.dispatch

import app.ads.listener.BrowserTab
import app.ads.listener.TabSourceLoader
import app.ads.listener.TabState
import app.browser.AlphanumComparator
import app.browser.TabStateMapper
import app.completion.CompletionMapper
import app.database.DatabaseItem
import app.lookup.LookupMapper
import app.main.PairMapper
import app.main.PreferenceClickAction
import app.main.SourceMapper
import app.parsing.ResponseParser
import app.query.QueryMapper
import app.results.ResultMapper
import app.sync.FlowableMapper

import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import org.reactivestreams.Publisher

/**
 * kind and delegate are fixed at construction, and the caller must pair them so that the cast in
 * apply succeeds.
 */
class FunctionWrapper(
    val kind: Int,
    val delegate: (Any?) -> Any?
) : Function<Any, Any> {
    /**
     * Each branch calls delegate with t and returns its result unchanged. The casts do not convert
     * the value, so a wrong type throws ClassCastException. For example, kind 7 with a
     * ResponseParser that returns "abc" yields "abc".
     */
    override fun apply(t: Any): Any = when (kind) {
        0 -> (delegate as LambdaDispatcher).invoke(t) as SingleSource<*>
        1 -> (delegate as SourceMapper).invoke(t) as Pair<*, *>
        // Some delegate types appear under several kinds and differ only in the result check.
        // PreferenceClickAction, for instance, is used for List, Iterable, DatabaseItem and String
        // results.
        2 -> (delegate as PreferenceClickAction).invoke(t) as List<*>
        3 -> (delegate as PairMapper).invoke(t) as Pair<*, *>
        4 -> (delegate as PreferenceClickAction).invoke(t) as Iterable<*>
        5 -> (delegate as PreferenceClickAction).invoke(t) as DatabaseItem
        6 -> (delegate as SourceMapper).invoke(t) as SingleSource<*>
        7 -> (delegate as ResponseParser).invoke(t) as String
        8 -> (delegate as ResponseParser).invoke(t) as Pair<*, *>
        9 -> (delegate as PreferenceClickAction).invoke(t) as String
        10 -> (delegate as QueryMapper).invoke(t) as String
        11 -> (delegate as QueryMapper).invoke(t) as Pair<*, *>
        12 -> (delegate as PreferenceClickAction).invoke(t) as String
        13 -> (delegate as LookupMapper).invoke(t) as String
        14 -> (delegate as LookupMapper).invoke(t) as Pair<*, *>
        15 -> (delegate as PreferenceClickAction).invoke(t) as String
        16 -> (delegate as ResultMapper).invoke(t) as String
        17 -> (delegate as ResultMapper).invoke(t) as Pair<*, *>
        18 -> (delegate as PreferenceClickAction).invoke(t) as String
        19 -> (delegate as AlphanumComparator).invoke(t) as ObservableSource<*>
        20 -> (delegate as AlphanumComparator).invoke(t) as BrowserTab
        21 -> (delegate as TabStateMapper).invoke(t) as TabState
        22 -> (delegate as PreferenceClickAction).invoke(t) as Iterable<*>
        23 -> (delegate as CompletionMapper).invoke(t) as String
        24 -> (delegate as CompletionMapper).invoke(t) as Pair<*, *>
        25 -> (delegate as PreferenceClickAction).invoke(t) as String
        26 -> (delegate as PreferenceClickAction).invoke(t) as List<*>
        27 -> (delegate as LambdaDispatcher).invoke(t) as Boolean
        28 -> (delegate as TabSourceLoader).invoke(t) as SingleSource<*>
        else -> (delegate as FlowableMapper).invoke(t) as Publisher<*>
    }
}
