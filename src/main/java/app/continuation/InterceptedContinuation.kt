/*
 * A continuation that takes its context from its completion unless one is given, and caches the
 * interceptor's wrapped version of itself. intercepted() computes that wrapper on first call, and
 * releaseIntercepted() hands it back and leaves a marker.
 */
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class InterceptedContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuation(completion) {
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * Throws when the stored context is null, for example when the secondary constructor gets a
     * null completion.
     */
    public override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * With no interceptor in the context, the cache holds this continuation itself.
     */
    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    public override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a wrapper made by an interceptor is released; the marker set afterwards is
        // non-null, so later intercepted() calls return it instead of recomputing.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = UninterceptedMarker
    }
}
