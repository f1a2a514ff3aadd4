package app.precondition

import checks.NullChecks

object Checks {
    /**
     * Throws NullPointerException when a binding gives null.
     */
    fun requireProvided(value: Any?) = NullChecks.requireNonNull(value)
}
