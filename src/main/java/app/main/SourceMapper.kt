package app.main

/**
 * Maps a value to its source, for FunctionWrapper kinds 1 and 6.
 */
interface SourceMapper : (Any?) -> Any?
