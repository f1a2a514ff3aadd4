package api

/**
 * Configuration of the app's API.
 */
class ApiConfig
