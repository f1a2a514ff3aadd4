/*
 * The two ways the host list can apply: off, or as a whitelist.
 */
package app.adblock

/**
 * How the ad-block host list applies: NONE while whitelisting is off.
 */
enum class WhitelistMode {
    NONE,
    WHITELIST
}
