/*
 * Forwards the stored initialization step from each Preferences snapshot to the wrapped collector.
 */
package center.easylife.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class InitStepCollector<T>(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A snapshot with no step saved reads as step 1.
        val step = value[LocalDataStore.PreferencesKeys.INIT_STEP] ?: 1
        collector.emit(step)
    }
}
