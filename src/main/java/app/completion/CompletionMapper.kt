package app.completion

/**
 * Maps a completion, for FunctionWrapper kinds 23 and 24.
 */
interface CompletionMapper : (Any?) -> Any?
