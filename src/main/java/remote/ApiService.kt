package remote

/**
 * Placeholder of the app's API, declared by the ads work.
 */
interface ApiService
