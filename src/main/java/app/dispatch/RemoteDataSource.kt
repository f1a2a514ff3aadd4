/*
 * RemoteDataOnSubscribe runs one synchronous load per subscription and reports it as a Single's
 * success or error. ErrorFallback can then turn such an error into a success that carries it.
 */
package app.dispatch

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import okhttp3.OkHttpClient

/**
 * Data fetched over the network with the app's OkHttp client.
 */
fun interface RemoteDataSource {
    fun load(client: OkHttpClient): Any
}

/**
 * Emits what [source] loads with [client], or the error it throws.
 */
class RemoteDataOnSubscribe(val source: RemoteDataSource, val client: OkHttpClient) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // onSuccess sits outside the try, so an exception thrown from downstream is not caught and
        // reported as a second onError.
        val result = try {
            source.load(client)
        } catch (e: Exception) {
            emitter.onError(e)
            return
        }
        emitter.onSuccess(result)
    }
}

/**
 * Kind 1: turns a failed load into a successful Single of the error itself, so callers receive
 * the failure as a value.
 */
class ErrorFallback(val kind: Int) : (Throwable) -> Any {
    /**
     * Wrapping the error in Single.just fits a step that resumes with a new source.
     */
    override fun invoke(error: Throwable): Any = Single.just<Any>(error)
}
