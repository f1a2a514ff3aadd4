package app.concurrent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppDispatchers {
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
}
