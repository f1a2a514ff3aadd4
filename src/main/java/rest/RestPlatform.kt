/*
 * Supplies the extras for a Retrofit client: no callback executor and no factories beyond
 * Retrofit's built-in ones.
 */
package rest

import java.util.concurrent.Executor

/**
 * The platform part of a Retrofit client. Retrofit adds the platform's own call adapters and
 * converters (and its main-thread executor) when it is built, so nothing more is listed here.
 */
object RestPlatform {
    val callbackExecutor: Executor? = null

    val builtIns = BuiltIns

    object BuiltIns {
        /**
         * The executor argument is not read, and the result is always an empty list.
         */
        fun callAdapterFactories(callbackExecutor: Executor?): List<Any> = emptyList()

        fun converterFactories(): List<Any> = emptyList()
    }
}
