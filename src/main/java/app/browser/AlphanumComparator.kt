package app.browser

/**
 * Maps tabs in natural order, for FunctionWrapper kinds 19 and 20.
 */
interface AlphanumComparator : (Any?) -> Any?
