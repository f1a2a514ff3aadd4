package app.lookup

/**
 * Maps a lookup result, for FunctionWrapper kinds 13 and 14.
 */
interface LookupMapper : (Any?) -> Any?
