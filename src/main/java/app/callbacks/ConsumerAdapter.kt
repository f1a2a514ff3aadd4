/*
 * Bridges Kotlin function values into RxJava subscribe calls. The delegate's return value is
 * dropped.
 */
package app.callbacks

import io.reactivex.functions.Consumer

/**
 * Adapts an untyped delegate to an RxJava Consumer; kind names the call site (6 the history
 * page's writer, 22 the edit-bookmark dialog, 27 the hosts source record).
 */
class ConsumerAdapter(val kind: Int, val delegate: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(t: Any?) {
        delegate(t)
    }
}
