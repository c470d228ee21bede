/*
 * Pulls the JWT token string out of each Preferences snapshot and passes it on.
 */
package center.easylife.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class JwtTokenCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent token becomes an empty string, so downstream never sees null.
        val token = value[LocalDataStore.PreferencesKeys.JWT_TOKEN] ?: ""
        collector.emit(token)
    }
}
