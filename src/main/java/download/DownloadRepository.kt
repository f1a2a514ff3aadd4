package download

/**
 * The store of finished downloads.
 */
interface DownloadRepository
