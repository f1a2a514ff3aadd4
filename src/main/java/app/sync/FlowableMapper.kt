package app.sync

/**
 * Maps a value to a Publisher, for FunctionWrapper's last kind.
 */
interface FlowableMapper : (Any?) -> Any?
