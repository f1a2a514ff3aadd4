/*
 * Lists the two kinds of ad that events and requests refer to.
 */
package event

/** Kind of ad an event or request is about. */
enum class AdType {
    SPLASH,
    INTERSTITIAL
}
