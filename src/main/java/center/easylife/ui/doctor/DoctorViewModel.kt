/*
 * Holds doctor screen state as observable flows and loads data into it; getUser asks the API for
 * the current user, while getDoctor fills activeDoctor from the cache in the background.
 */
package center.easylife.ui.doctor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import center.easylife.data.model.Doctor
import center.easylife.data.model.DoctorFull
import center.easylife.data.model.User
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class DoctorViewModel @Inject constructor(
    private val apiService: ApiService,
    private val apiDataSource: ApiDataSource,
) : ViewModel() {

    /**
     * Stays null until a getDoctor coroutine assigns it.
     */
    val activeDoctor = MutableStateFlow(null as Doctor?)

    /**
     * Replay of one lets a late collector receive the latest list.
     */
    val doctors = MutableSharedFlow<List<DoctorFull>>(1)
    var name = MutableStateFlow("")
    var restartSearch = MutableStateFlow(1)
    val trouble = MutableStateFlow("")

    val dateIndex = MutableStateFlow(0)
    val genderIndex = MutableStateFlow(0)

    suspend fun getUser(): User? {
        // Yields null when the response has no data or no user.
        return apiService.getUser().data?.user
    }

    fun getDoctor(id: String) {
        // Runs in viewModelScope, so the load is cancelled once the ViewModel is cleared.
        viewModelScope.launch {
            activeDoctor.value = apiDataSource.getDoctorCache(id)
        }
    }

}
