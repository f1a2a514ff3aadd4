/*
 * Names the ad SDK an event came from, with the short key sent for it.
 */
package event

/** Ad platform (SDK) an event came from; [key] is the value sent. */
enum class AdPlatform(val key: String) {
    CSJ("csj"),
    GDT("gdt")
}
