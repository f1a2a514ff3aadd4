package modules

/**
 * Module of the app's API client; SwitchingProvider case 27 builds it.
 */
class NetworkModule
