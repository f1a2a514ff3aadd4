/*
 * Builds asynchronous Handlers, whose messages are not held back by synchronization barriers. It
 * uses Handler.createAsync on API 28 and later, and the three-argument constructor before that. A
 * main-looper handler is created once, when the object initializes, wrapped in HandlerWrapper, and
 * left null if creation throws.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Suppress("DEPRECATION")
object MainHandlers {

    private val mainHandler = runCatching {
        HandlerWrapper(createHandler(Looper.getMainLooper()))
    }.getOrNull()

    // Creates an asynchronous handler, through the hidden constructor before API 28
    @JvmStatic
    fun createHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (exception: NoSuchMethodException) {
                // Falls back to a plain synchronous handler only when the constructor is absent;
                // other reflection failures propagate to the caller.
                Handler(looper)
            }
        }

    @Volatile
    private var choreographer: Choreographer? = null
}
