package app.preference

/**
 * Holds the listener of a switch preference.
 */
class SwitchPreferenceHolder(val listener: Any)
