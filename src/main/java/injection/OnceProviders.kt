/*
 * Wraps a binding in Dagger's single-check cache and hands it back as an InstanceProvider.
 */
package injection

import dagger.internal.SingleCheck

object OnceProviders {
    /**
     * Builds the binding on first use and keeps it; two threads racing may both build it.
     */
    fun create(provider: InstanceProvider): InstanceProvider {
        val checked = SingleCheck.provider(provider)
        return InstanceProvider { checked.get() }
    }
}
