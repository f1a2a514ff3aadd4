/*
 * Lets an untyped lambda serve as an RxJava filter.
 */
package app.dispatch

import io.reactivex.functions.Predicate

/**
 * Adapts an untyped delegate that answers a Boolean to an RxJava Predicate; kind names the call
 * site (13 the stored hosts' policy).
 */
class HostsFilter(val delegate: (Any?) -> Any?, val kind: Int) : Predicate<Any> {
    /**
     * The delegate must return a non-null Boolean, or the cast throws.
     */
    override fun test(t: Any): Boolean = delegate(t) as Boolean
}
