/*
 * Base for a lambda with a fixed arity built on BaseLambda; toString renders it as a lambda
 * through Reflection only while no completion is set.
 */
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class ArityLambda public constructor(
    override val arity: Int,
    completion: Continuation<Any?>?
) : BaseLambda(completion), FunctionBase<Any> {

    override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this)
        else super.toString()
    }
}
