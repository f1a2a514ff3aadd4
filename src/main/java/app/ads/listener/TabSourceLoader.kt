package app.ads.listener

/**
 * Loads a tab's source, for FunctionWrapper kind 28.
 */
interface TabSourceLoader : (Any?) -> Any?
