package checks

import dagger.hilt.internal.Preconditions

object FeatureChecker {
    /**
     * Throws IllegalStateException with [message] when [condition] is false.
     */
    @JvmStatic
    fun check(condition: Boolean, message: String) {
        Preconditions.checkState(condition, message)
    }
}
