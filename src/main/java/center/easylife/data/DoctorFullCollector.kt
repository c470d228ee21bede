/*
 * Decodes each Preferences snapshot's stored JSON string into a DoctorFull and emits exactly one
 * doctor per snapshot downstream.
 */
package center.easylife.data

import androidx.datastore.preferences.core.Preferences

import center.easylife.data.model.DoctorFull

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

internal class DoctorFullCollector<T>(
    private val collector: FlowCollector<DoctorFull>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val savedDoctor = value[LocalDataStore.PreferencesKeys.DOCTOR]
        val doctor = if (savedDoctor == null) {
            DoctorFull()
        } else {
            // A JSON null also falls back to a default DoctorFull. Malformed text makes
            // decodeFromString throw, so nothing is emitted.
            LocalDataStore.json.decodeFromString<DoctorFull?>(savedDoctor) ?: DoctorFull()
        }
        collector.emit(doctor)
    }
}
