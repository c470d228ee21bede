/*
 * Turns each Preferences snapshot into the saved avatar Uri and forwards it to the wrapped
 * collector.
 */
package center.easylife.data

import android.net.Uri

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

internal class AvatarCollector<T>(
    private val collector: FlowCollector<Uri?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key emits null instead of parsing anything.
        val uri = value[LocalDataStore.PreferencesKeys.AVATAR]?.let { Uri.parse(it) }
        collector.emit(uri)
    }
}
