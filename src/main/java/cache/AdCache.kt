package cache

/**
 * Placeholder of the ads work's ad cache.
 */
class AdCache
