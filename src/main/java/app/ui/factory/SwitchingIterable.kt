/*
 * Chooses an iterator by kind: 0 wraps source in SourceIterator, 1 invokes source and wraps its
 * returned Iterator, anything else goes to a_2.
 */
package app.ui.factory

import iterators.SourceIterator
import x8.v_2

class SwitchingIterable(@JvmField val source: Any?, @JvmField val kind: Int) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> SourceIterator(source as IteratorSource)
            1 -> IteratorWrapper((source as () -> Any?).invoke() as Iterator<*>)
            else -> kotlin.jvm.internal.a_2(source as v_2)
        }
    }
}
