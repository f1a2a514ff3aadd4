package app.ads2

// Placeholder for the ads work's AdSdkState: only what the browser screen's handlers read.
object AdSdkState {
    var configured = false
    var initialized = false
}
