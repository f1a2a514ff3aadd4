package app.storage

/**
 * Access to files on disk (delete, rename, open a sink).
 */
interface FileAccess
