/*
 * Loads the doctor's tariffs and session prices into state flows when created, and sends the
 * edited values back to the server. init calls getTariffs, which fills tariffs, sessionCost and
 * demoSessionCost from the doctor profile. The UI then edits those flows. updateTariffs packs
 * their current values into one request and reports the outcome through EventShow dialogs.
 */
package center.easylife.ui.tariffs

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import center.easylife.R
import center.easylife.data.model.ApiResource
import center.easylife.data.model.DoctorTariff
import center.easylife.data.model.UpdateTariffs
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import center.easylife.utils.EventShow

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class TariffsViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val apiService: ApiService,
    private val apiDataSource: ApiDataSource
): ViewModel() {
    private val resources = appContext.resources

    /**
     * A Set, so duplicate tariffs from the profile collapse into one. toSet keeps insertion order,
     * which the later toList preserves.
     */
    val tariffs = MutableStateFlow(emptySet<DoctorTariff>())
    /**
     * Both costs stay 0 until loaded; if the profile lacks a value, 0 is what updateTariffs sends.
     */
    val sessionCost = MutableStateFlow(0)
    val demoSessionCost = MutableStateFlow(0)

    /**
     * Starts at 3 and is not set by getTariffs.
     */
    val sessionsInPacket = MutableStateFlow(3)

    val packetCost = MutableStateFlow(3000)

    init {
        viewModelScope.launch {
            getTariffs()
        }
    }

    fun updateTariffs() {
        viewModelScope.launch {
            Timber.d("tariffSet: ${tariffs.value}")

            // Takes the flow values current when the coroutine runs; edits made after that are not
            // included.
            val updateTariffs = UpdateTariffs(tariffs.value.toList(), sessionCost.value, demoSessionCost.value)

            val response = apiService.updatePacketTariffs(updateTariffs)

            if (response.status == ApiResource.Status.SUCCESS) {
                EventShow.showInfoDialog.value = resources.getString(R.string.tariffs_updated)
            } else {
                EventShow.showErrDialog.value = response.exc?.message ?: resources.getString(R.string.tariffs_updated_err)
            }
        }
    }

    /**
     * The response status is not checked. A null data or user leaves every flow at its default
     * with no message shown.
     */
    private suspend fun getTariffs() {
        apiService.getDoctor().data?.user?.let { user ->
            tariffs.value = user.tariffs.toSet()

            // toInt() converts the profile value to the Int these flows hold.
            user.sessionCost?.let { sessionCost.value = it.toInt() }
            user.demoSessionCost?.let { demoSessionCost.value = it.toInt() }
        }
    }
}
