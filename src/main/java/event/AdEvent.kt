/*
 * Five ad lifecycle events. Each has an explicit lowercase code, so the sent value does not change
 * if a constant is renamed.
 */
package event

/** Ad lifecycle event reported to the app's API; [code] is the value sent. */
enum class AdEvent(val code: String) {
    SUCCESS("success"),
    FAIL("fail"),
    SHOW("show"),
    CLICK("click"),
    CLOSE("close")
}
