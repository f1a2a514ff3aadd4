package datamodule

/**
 * Module of the stores; SwitchingProvider builds them.
 */
class DataModule
