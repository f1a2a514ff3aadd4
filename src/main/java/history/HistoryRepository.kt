package history

/**
 * The browsing history store.
 */
interface HistoryRepository
