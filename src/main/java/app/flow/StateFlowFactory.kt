package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

object StateFlowFactory {
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
