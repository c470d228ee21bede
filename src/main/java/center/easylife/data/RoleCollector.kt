/*
 * Reads the saved Role JSON from each Preferences snapshot, decodes it, and emits a non-null Role
 * downstream.
 */
package center.easylife.data

import androidx.datastore.preferences.core.Preferences

import center.easylife.data.model.Role

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

internal class RoleCollector<T>(
    private val collector: FlowCollector<Role>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val savedRole = value[LocalDataStore.PreferencesKeys.ROLE]

        val role = if (savedRole == null) {
            Role.CLIENT
        } else {
            // Both a missing key and a stored JSON null end up as CLIENT. Malformed text throws
            // instead of falling back.
            LocalDataStore.json.decodeFromString<Role?>(savedRole) ?: Role.CLIENT
        }

        collector.emit(role)
    }
}
