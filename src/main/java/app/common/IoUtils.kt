/*
 * Helpers for closing resources where a failed close cannot be handled.
 */
package app.common

import java.io.Closeable
import java.io.IOException

object IoUtils {

    /**
     * Closes [closeable], ignoring null and any IOException.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            // Only IOException is swallowed; any other exception still propagates.
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
