/*
 * Runs the doctor-selection step of profile setup: on creation it reads the stored user, sends the
 * user's preferences to the selection endpoint, publishes the returned doctors and loads the first
 * one as the active doctor. Loading the active doctor also rebuilds the free session intervals
 * grouped by date. Each shared flow replays one value, so a late collector gets the latest list or
 * map. The stored user must be read before the request is built, because the request is filled
 * from the user state flow.
 */
package center.easylife.ui.init_profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import center.easylife.data.LocalDataStore
import center.easylife.data.model.ApiResource
import center.easylife.data.model.Doctor
import center.easylife.data.model.DoctorsSelection
import center.easylife.data.model.Session
import center.easylife.data.model.SessionInterval
import center.easylife.data.model.User
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import center.easylife.utils.EventShow
import center.easylife.utils.SessionUtil

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

import timber.log.Timber

class InitSelectDoctorViewModel @Inject constructor(
    private val apiService: ApiService,
    private val apiDataSource: ApiDataSource
) : ViewModel() {

    //  ---------------------------------------START DOCTORS ----------------------------------
    val selectedDoctorsFlow = MutableSharedFlow<List<Doctor>>(1)
    val sessionsBookedMap = MutableSharedFlow<Map<String, Session>>(1)
    val activeDoctor = MutableStateFlow(Doctor())

    // emits an empty list first so collectors always see the new selection
    private fun emitSelectedDoctorsFlow(selectedDoctors: List<Doctor>) = viewModelScope.launch {
        selectedDoctorsFlow.emit(listOf())
        selectedDoctorsFlow.emit(selectedDoctors)
        // With a replay of one, first() returns the latest replayed list at once instead of
        // waiting for a new emission.
        Timber.d("selectedDoctors = ${selectedDoctorsFlow.first()}")
    }

    fun emitSessionsBookedMapFlow(map: Map<String, Session>) = viewModelScope.launch {
        sessionsBookedMap.emit(map)
        Timber.d("sessionsBookedMap = ${sessionsBookedMap.first()}")
    }

    private suspend fun selectDoctors() {
        // Suspends until the stored user flow yields a value, then only its first value is used.
        user.value = LocalDataStore.userFlow.first()

        val timezone = TimeZone.currentSystemDefault().id.toString()
        Timber.d("selectRequest zone: $timezone")
        val selectionRequest = DoctorsSelection(
            user.value.troubles, user.value.sessionType, user.value.sessionGroup, user.value.lgbtExperience,
            user.value.preferedPsychGender, user.value.timezone
        )
        Timber.d("selectRequest: $selectionRequest")

        val result = apiService.selectDoctors(selectionRequest)
        if (result.status == ApiResource.Status.SUCCESS) {
            Timber.d("selectedDoctors = ${result.data?.psyches}")
            // set Doctor
            if (result.data != null) {
                result.data.psyches?.let {
                    // A null or empty list emits nothing and leaves the active doctor unchanged.
                    if (it.isNotEmpty()) {

                        emitSelectedDoctorsFlow(it)   // emit doctors
                        // Only the first returned doctor becomes active, and only if it has an id.
                        it[0]._id?.let { doctorId -> getDoctor(doctorId) }   // get active Doctor
                    }
                }
            }
        }
        else {
            Timber.d("selectedDoctors err ${result.exc?.message}")
            // A failure with no exception message sets the snackbar text to an empty string.
            EventShow.showSnackBar.value = result.exc?.message ?: ""
        }
    }

    fun getDoctor(id: String) {
        viewModelScope.launch {
            val resultDoctor = apiDataSource.getDoctorCache(id, false)
            // A null result keeps the previous active doctor and interval map.
            if (resultDoctor != null) {
                activeDoctor.value = resultDoctor
                // The free times go through a set, so duplicate slots count once.
                sessionIntervalsMap.value =
                    SessionUtil.intervalsToMap(activeDoctor.value.freeTime.toSet(), 3)
                Timber.d("activeDoctor.value = ${activeDoctor.value}")
            }
        }
    }
//  ---------------------------------------FINISH DOCTORS ----------------------------------


    val user = MutableStateFlow(User())

    val sessionIntervalsMap = MutableStateFlow<Map<LocalDate, Set<SessionInterval>>>(emptyMap())
    val totalCost = MutableStateFlow(0.0)
    val hideBio = MutableStateFlow(false)
    val demoOn = MutableStateFlow(false)

    /**
     * The init block comes after the user and interval flow declarations, so both exist before
     * selectDoctors starts. It runs once per ViewModel instance.
     */
    init {
        viewModelScope.launch {
            Timber.d("select user1 ${user.value}")

            selectDoctors()

            Timber.d("select user3 ${user.value}")
        }
    }


}
