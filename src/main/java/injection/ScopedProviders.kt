/*
 * Wraps a binding in Dagger's double-check cache for scoped bindings and keeps the
 * InstanceProvider type.
 */
package injection

import dagger.internal.DoubleCheck

object ScopedProviders {
    /**
     * Builds the binding once, under a lock, and keeps it for the component's life.
     */
    fun create(provider: InstanceProvider): InstanceProvider {
        val checked = DoubleCheck.provider(provider)
        return InstanceProvider { checked.get() }
    }
}
