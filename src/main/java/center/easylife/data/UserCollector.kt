/*
 * Decodes the saved User JSON from each Preferences snapshot and emits a User downstream for every
 * snapshot.
 */
package center.easylife.data

import androidx.datastore.preferences.core.Preferences

import center.easylife.data.model.User

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

internal class UserCollector<T>(
    private val collector: FlowCollector<User>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val savedUser = value[LocalDataStore.PreferencesKeys.USER]
        val user = if (savedUser == null) {
            User()
        } else {
            // Both a JSON null and a missing key give a default User(). Malformed text throws
            // before emit.
            LocalDataStore.json.decodeFromString<User?>(savedUser) ?: User()
        }
        collector.emit(user)
    }
}
