package app.database

/**
 * A row read from one of the browser's databases.
 */
interface DatabaseItem
