package appmodule

/**
 * Module of the application-wide objects; SwitchingProvider builds them.
 */
class AppModule
