package app.parsing

/**
 * Parses a response, for FunctionWrapper kinds 7 and 8.
 */
interface ResponseParser : (Any?) -> Any?
