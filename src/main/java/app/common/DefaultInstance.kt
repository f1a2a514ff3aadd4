package app.common

/**
 * A browser binding with no dependencies.
 */
class DefaultInstance
