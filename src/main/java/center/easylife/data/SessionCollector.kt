/*
 * Decodes the saved Session JSON from each Preferences snapshot and emits one Session per
 * snapshot, using a default Session when nothing usable is stored.
 */
package center.easylife.data

import androidx.datastore.preferences.core.Preferences

import center.easylife.data.model.Session

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

internal class SessionCollector<T>(
    private val collector: FlowCollector<Session>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val savedSession = value[LocalDataStore.PreferencesKeys.SESSION]

        val session = if (savedSession == null) {
            Session()
        } else {
            // A stored JSON null gives the default Session, the same as a missing key.
            LocalDataStore.json.decodeFromString<Session?>(savedSession) ?: Session()
        }

        collector.emit(session)
    }
}
