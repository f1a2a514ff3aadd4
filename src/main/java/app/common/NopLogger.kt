package app.common

import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger

/**
 * The slf4j logger that drops every message.
 */
object NopLogger {
    @JvmField
    val INSTANCE: Logger = NOPLogger.NOP_LOGGER
}
