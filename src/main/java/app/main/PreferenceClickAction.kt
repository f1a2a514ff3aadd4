package app.main

/**
 * A merged mapper of FunctionWrapper's kinds 2, 4, 5, 9, 12, 15, 18, 22, 25 and 26.
 */
interface PreferenceClickAction : (Any?) -> Any?
