/*
 * Passes tab events on to a single-method target; the fun interface lets a lambda serve as the
 * target.
 */
package app.common

import app.browser.TabEvent

/**
 * Hands tab events on to [target].
 */
class EventForwarder(val target: Target) {
    fun interface Target {
        fun onEvent(event: TabEvent)
    }
}
