package app.query

/**
 * Maps a query result, for FunctionWrapper kinds 10 and 11.
 */
interface QueryMapper : (Any?) -> Any?
