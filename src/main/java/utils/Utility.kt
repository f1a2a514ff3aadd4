package utils

/**
 * The app's stateless helpers, bound as one object.
 */
class Utility
