package app.browser

/**
 * Maps a tab to its state, for FunctionWrapper kind 21.
 */
interface TabStateMapper : (Any?) -> Any?
