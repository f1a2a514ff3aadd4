/*
 * Base for a lambda with a fixed arity that runs as an intercepted continuation; toString renders
 * it as a lambda through Reflection only when there is no completion.
 */
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class ArityContinuationLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : InterceptedContinuation(completion), FunctionBase<Any> {
    override fun toString(): String =
        if (completion == null)
                Reflection.renderLambdaToString(this)
        else
            super.toString()
}
