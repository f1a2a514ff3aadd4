/*
 * A click action that holds its kind and does nothing when invoked, whatever the kind.
 */
package com.selnera.smartcookie.settings.fragment

/**
 * Merged click actions of the settings screens; kind 9, the About screen's version entry, does
 * nothing when clicked.
 */
class SettingsClickAction(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
