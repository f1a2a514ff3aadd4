package provision

import injection.InstanceProvider
import injection.ScopedProviders

object CachedProviders {
    /**
     * A binding of the application component, built once.
     */
    fun create(provider: InstanceProvider): InstanceProvider = ScopedProviders.create(provider)
}
