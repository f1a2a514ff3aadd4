/*
 * A single-method Provider, so bindings can be written as lambdas and wrapped.
 */
package injection

import javax.inject.Provider

/**
 * Gives the object of one binding.
 */
fun interface InstanceProvider : Provider<Any> {
    override fun get(): Any
}
