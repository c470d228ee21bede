/*
 * Holds the state for a doctor's schedule screen. It loads the doctor on creation, turns the
 * doctor's free-time intervals into a per-date map, and sends edited free-time lists back to the
 * server. The add and remove methods rebuild the full list of ISO instant strings from
 * freeTimesMap, and the add methods also validate it with SessionUtil.checkIntervalsCorrect.
 * updateFreeTime then sends that list, and on success calls getDoctor to refresh activeDoctor and
 * freeTimesMap. Results reach the UI through EventShow flows, and client troubles are fetched
 * lazily, once per id.
 */
package center.easylife.ui.scheduledoctor

import android.content.Context
import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import center.easylife.R
import center.easylife.data.model.ApiResource
import center.easylife.data.model.Doctor
import center.easylife.data.model.FreeTime
import center.easylife.data.model.Session
import center.easylife.data.model.SessionInterval
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import center.easylife.utils.EventShow
import center.easylife.utils.SessionUtil

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant

import timber.log.Timber

@HiltViewModel
class ScheduleDoctorViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val apiService: ApiService,
    private val apiDataSource: ApiDataSource
) : ViewModel() {

    /**
     * Taken from the application context so messages can be resolved without an Activity.
     */
    private val resources: Resources = appContext.resources

    // Map between sessionId and Session object booked by client
    val sessionsBookedMap: MutableSharedFlow<Map<String, Session>> = MutableSharedFlow(1)

    // Set of local dates, where there is session booked by client
    val sessionsBooked = MutableStateFlow<Set<LocalDate>>(setOf())

    /**
     * Written only by getDoctor from the server's free time, so it mirrors the last loaded server
     * state that the add and remove methods start from.
     */
    val freeTimesMap: MutableStateFlow<Map<LocalDate, Set<SessionInterval>>> =
        MutableStateFlow(mapOf())

    val foldCalendar = MutableStateFlow(false)

    val activeDoctor = MutableStateFlow(Doctor())

    /**
     * Ids already requested by updateClientTroublesMap, whether or not a client came back.
     */
    val requestedClientIds = mutableListOf<String>()

    val clientTroublesMap = MutableStateFlow<Map<String, String>>(mapOf())

    val addTimeFrom = MutableStateFlow(9)

    val addTimeTo = MutableStateFlow(18)

    val addTimeHour = MutableStateFlow(0)

    val addTimeMinute = MutableStateFlow(0)

    // Current sessions of doctor
    val sessions: Flow<PagingData<Session>> = apiDataSource.findSessions().cachedIn(viewModelScope)


    init {
        viewModelScope.launch {
            getDoctor()
        }
    }

    /**
     * Each hour becomes the full hour on that date in the system time zone. For example, a date
     * with hours {9, 10} yields two instant strings, for 09:00 and 10:00 local time.
     */
    fun addFreeTimes(freeTimes: Map<LocalDate, Set<Int>>) {
        val newFreeTimes = freeTimes.map { mapEntry ->
            mapEntry.value.map { hour ->
                mapEntry.key.atTime(hour, 0).toInstant(kotlinx.datetime.TimeZone.currentSystemDefault())
                    .toString()
            }
        }.flatten()
        // Merging into a set means an hour that is already free is not sent twice.
        val newFreeTimesSet = freeTimesMap.value.values.flatMap { it.map { it.dateTime } }
            .toMutableSet().apply {
                addAll(newFreeTimes)
            }
        val checkResult = SessionUtil.checkIntervalsCorrect(
            newFreeTimesSet.toList()
        )
        // If the check fails, no request is made, and the dialog shows the two conflicting times
        // reported by the check.
        if (checkResult.valid) {
            updateFreeTime(newFreeTimesSet.toList())
        } else {
            EventShow.showInfoDialog.value = resources.getString(
                R.string.schedule_updated_err_interval,
                checkResult.prevDateTime,
                checkResult.dateTime
            )
        }
    }

    fun addFreeTime(freeTime: LocalDateTime) {
        // Turns the single slot into an instant string the same way as addFreeTimes, then
        // validates the merged list before sending.
        val newFreeTime = freeTime.toInstant(TimeZone.currentSystemDefault()).toString()
        val newFreeTimes = freeTimesMap.value.values.flatMap { it.map { it.dateTime } }
            .toMutableSet().apply {
                add(newFreeTime)
            }
        val checkResult = SessionUtil.checkIntervalsCorrect(
            newFreeTimes.toList()
        )
        if (checkResult.valid) {
            updateFreeTime(newFreeTimes.toList())
        } else {
            EventShow.showInfoDialog.value = resources.getString(
                R.string.schedule_updated_err_interval,
                checkResult.prevDateTime,
                checkResult.dateTime
            )
        }
    }

    fun removeFreeTime() {
        // Sends whatever freeTimesMap holds now without an interval check, so a removal only takes
        // effect if freeTimesMap.value was changed before this call.
        updateFreeTime(freeTimesMap.value.values.flatMap { it.map { it.dateTime } })
    }

    /**
     * The list replaces the server's free time as a whole; called with the default empty list, it
     * would send no free times.
     */
    private fun updateFreeTime(freeTimesIso: List<String> = listOf()) {
        viewModelScope.launch {
            Timber.d("freeTimes: $freeTimesIso")
            val res = apiService.updateFreeTime(FreeTime(freeTimesIso))
            if (res.status == ApiResource.Status.SUCCESS) {
                // Reloading the doctor makes freeTimesMap reflect what the server now stores.
                getDoctor()
                EventShow.showInfoDialog.value =
                    resources.getString(R.string.schedule_updated)
            } else {
                EventShow.showErrDialog.value =
                    res.exc?.message ?: resources.getString(R.string.schedule_updated_err)
            }
        }
    }

    /**
     * requestedClientIds keeps each client to one request, even when that request returns no client; a
     * later call for the same id does nothing.
     */
    fun updateClientTroublesMap(id: String) {
        if (requestedClientIds.contains(id)) return
        requestedClientIds.add(id)
        viewModelScope.launch {
            val client = apiDataSource.getUserCache(id)
            if (client?._id != null) {
                // Builds a new map so the StateFlow sees a changed value and emits it.
                clientTroublesMap.value =
                    clientTroublesMap.value.toMutableMap().apply { put(id, client.troublesString) }
            }
        }
    }

    fun getDoctor(){
        viewModelScope.launch {
            val res = apiService.getDoctor()
            if (res.status == ApiResource.Status.SUCCESS) {
                // A successful response without a user leaves activeDoctor and freeTimesMap
                // unchanged.
                res.data?.user?.let { user ->
                    activeDoctor.value = user.toDoctor()
                    freeTimesMap.value = SessionUtil.intervalsToMap(activeDoctor.value.freeTime.toSet())
                    Timber.d("freetime = ${user.freeTime}")
                }
            } else {
                // On failure, a snackbar appears only when the exception carries a message.
                res.exc?.message?.let {
                    EventShow.showSnackBar.value = it
                }
            }
        }
    }

}
