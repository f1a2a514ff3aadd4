package app.main

/**
 * Maps a value to a pair, for FunctionWrapper kind 3.
 */
interface PairMapper : (Any?) -> Any?
