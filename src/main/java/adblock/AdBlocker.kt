package adblock

/**
 * Decides which requests the ad blocker stops.
 */
interface AdBlocker
