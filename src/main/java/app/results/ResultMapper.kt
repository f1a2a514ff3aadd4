package app.results

/**
 * Maps a result, for FunctionWrapper kinds 16 and 17.
 */
interface ResultMapper : (Any?) -> Any?
