/*
 * Emits the stored troubles as a String-to-String map decoded from each Preferences snapshot's
 * JSON.
 */
package center.easylife.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

internal class TroublesCollector<T>(
    private val collector: FlowCollector<Map<String, String>>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val savedTroubles = value[LocalDataStore.PreferencesKeys.ALL_TROUBLES]
        val map = if (savedTroubles == null) {
            emptyMap<String, String>()
        } else {
            // This branch has no null fallback, so a stored JSON null or malformed text makes
            // decodeFromString throw and nothing is emitted.
            LocalDataStore.json.decodeFromString<Map<String, String>>(savedTroubles)
        }
        collector.emit(map)
    }
}
