package provision

import injection.InstanceProvider
import injection.OnceProviders

object SingleProviders {
    /**
     * A binding of a screen's component, built on first use and kept with that component.
     */
    fun create(provider: InstanceProvider): InstanceProvider = OnceProviders.create(provider)
}
