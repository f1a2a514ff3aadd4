/*
 * Bridges untyped lambdas into typed RxJava mapping steps.
 */
package app.mappers

import io.reactivex.functions.Function

/**
 * Adapts an untyped delegate to an RxJava Function whose result is the source [R] that a flatMap
 * step goes on with; kind names the call site (9 the fetched hosts, 10 their storing).
 */
class FlatMapFunction<R>(val kind: Int, val delegate: (Any?) -> Any?) : Function<Any?, R> {
    /**
     * The cast to R is unchecked because of erasure, so a result of the wrong type fails later,
     * where it is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): R = delegate(t) as R
}
