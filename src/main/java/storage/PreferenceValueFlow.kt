/*
 * Maps each Preferences snapshot of the source to the cached ad config string, emitting null while
 * it is unset.
 */
package storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The values of one preference of [source]; kind 0 is the cached ad config. */
class PreferenceValueFlow(val source: Flow<Preferences>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Emits once per source snapshot, so an unchanged value can be emitted again.
        source.collect { collector.emit(it[SaveConfigBlock.AD_CONFIG]) }
    }
}
