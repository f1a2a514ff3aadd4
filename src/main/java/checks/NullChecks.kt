package checks

import dagger.internal.Preconditions

object NullChecks {
    /**
     * Throws NullPointerException when a binding gives null.
     */
    fun requireNonNull(value: Any?) {
        Preconditions.checkNotNull(value)
    }
}
