/*
 * Backs a screen where a client books sessions with a doctor and chooses how to pay. getDoctor
 * loads the doctor, builds the free-time map and the payment-type options, and for tariffs merges
 * the doctor's tariffs with the client's own. Two combine pipelines, started in init, watch the
 * same three flows: booked sessions, active tariff and selected type. One recomputes the total
 * cost, session count and payment flag; the other clears the bookings when they exceed the limit
 * for the chosen type.
 */
package center.easylife.ui.picksession

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import center.easylife.R
import center.easylife.data.model.ApiResource
import center.easylife.data.model.ClientTariff
import center.easylife.data.model.Doctor
import center.easylife.data.model.NewSession
import center.easylife.data.model.Session
import center.easylife.data.model.SessionInterval
import center.easylife.data.model.TariffUi
import center.easylife.data.model.User
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import center.easylife.utils.EventShow
import center.easylife.utils.SessionUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import timber.log.Timber

@HiltViewModel
class PickSessionViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val apiService: ApiService,
    private val apiDataSource: ApiDataSource
) : ViewModel() {

    private val resources = appContext.resources

    /**
     * replay = 1 keeps the latest map for late collectors and for first(). Without it, combine
     * could not start until a new emit.
     */
    val sessionsBookedMap = MutableSharedFlow<Map<String, Session>>(replay = 1)//карта записанных на сеанс
    val activeDoctor = MutableStateFlow(Doctor())
    val activeTariff = MutableStateFlow<TariffUi?>(null)
    val user = MutableStateFlow(User())
    val sessionsFreeMap = MutableStateFlow<Map<LocalDate, Set<SessionInterval>>>(emptyMap())
    val totalCost = MutableStateFlow(0.0)
    val totalSessions = MutableStateFlow(0)
    val paymentEnabled = MutableStateFlow(true)
    val suggestionsTariffs = MutableSharedFlow<List<TariffUi>>(replay = 1)
    val suggestionsTariffsIndex = MutableStateFlow(0)
    val sessionTypes = MutableStateFlow(listOf<PickSessionRadio>())
    val selectedSessionType = MutableStateFlow(PickSessionRadio.Type.SESSION)

    fun emitSessionsBookedMapFlow(map: Map<String, Session>) = viewModelScope.launch {
        sessionsBookedMap.emit(map)
        Timber.d("sessionsBookedMap = ${sessionsBookedMap.first()}")
    }

    fun getDoctor(id: String) {
        viewModelScope.launch {
            // A null result from the cache leaves every flow unchanged.
            apiDataSource.getDoctorCache(id, false)?.let { doctor ->
                activeDoctor.value = doctor
                sessionsFreeMap.value = SessionUtil.intervalsToMap(activeDoctor.value.freeTime.toSet(), 3)
                val types = mutableListOf(
                    PickSessionRadio(
                        type = PickSessionRadio.Type.SESSION,
                        text = resources.getString(R.string.type_session, doctor.sessionCost())
                    ),
                    PickSessionRadio(
                        type = PickSessionRadio.Type.DEMO_SESSION,
                        text = resources.getString(R.string.type_demo_session, doctor.demoSessionCost())
                    )
                )
                // Every reload resets the selection to a plain session, the first option.
                selectedSessionType.value = types[0].type

                val userClientTariffs = clientTariffs()

                // The tariff option appears if either list is non-empty, even when no client
                // tariff matches this doctor; then tariffsUi can be empty and activeTariff becomes
                // null.
                if (doctor.tariffs.isNotEmpty() || userClientTariffs.isNotEmpty()) {
                    types.add(
                        PickSessionRadio(
                            type = PickSessionRadio.Type.TARIFFS,
                            text = resources.getString(R.string.type_tariffs)
                        )
                    )
                    /** Список тарифов с тем же psych что и у врача
                     * и активных (количество доступных сеансов > 0) */
                    val clientActiveTariffs = userClientTariffs
                        .filter { it.psych == id && it.availableSessions > 0 }.map { it.toTariffUi() }
                    //составляем список всех тарифов - сначала тарифы врача потом из аккаунта клиента
                    val tariffsUi = doctor.tariffs.map { it.toTariffUi() }
                        .toMutableSet().apply {
                            // A set keeps its existing element when an equal one is added, so the
                            // doctor's copy must be removed first for the client's copy to take
                            // its place.
                            removeAll(clientActiveTariffs.toSet())// избавляемся от дубликатов создавая новое множество с тарифом из аккаунта
                            addAll(clientActiveTariffs)
                        }.sortedBy { it.sessionsAmount }

                    Timber.d("tariffsUi = $tariffsUi")
                    Timber.d("clientTariffs = $clientActiveTariffs")
                    suggestionsTariffs.emit(tariffsUi)
                    // The replayed value is the list just emitted, sorted ascending, so this picks
                    // the tariff with the fewest sessions, or null for an empty list.
                    activeTariff.value = suggestionsTariffs.firstOrNull()?.firstOrNull()
                    suggestionsTariffsIndex.value = 0
                }
                sessionTypes.value = types
                Timber.d("activeDoctor.value = ${activeDoctor.value}")
            }
        }
    }

    /**
     * A failed response, or a missing user, counts as having no client tariffs.
     */
    private suspend fun clientTariffs(): List<ClientTariff> =
        apiService.getUser().data?.user?.clientTariffs ?: emptyList()

    /**
     * Recomputes whenever any of the three flows emits. The doctor's costs are read through
     * .value, so a doctor change alone does not trigger a recalculation.
     */
    private fun calcTotalCost() {
        combine(
            sessionsBookedMap,
            activeTariff,
            selectedSessionType
        ) { sessionsBookedMap, activeTariff, type ->
            Timber.d("activeTariff = $activeTariff")
            // Payment is allowed only while at least one session is booked.
            paymentEnabled.value = sessionsBookedMap.isNotEmpty()
            totalCost.value = when (type) {
                // For example, 3 booked sessions at a sessionCost of 1500 give 4500.
                PickSessionRadio.Type.SESSION -> sessionsBookedMap.size * activeDoctor.value.sessionCost
                // Demo pricing applies only to exactly one booking; zero or two or more give 0.
                PickSessionRadio.Type.DEMO_SESSION ->
                    if (sessionsBookedMap.size == 1) activeDoctor.value.demoSessionCost
                    else 0.0
                // An already paid tariff costs nothing more. An unpaid one costs its full price,
                // however many sessions are booked.
                PickSessionRadio.Type.TARIFFS ->
                    if (activeTariff == null || activeTariff.isPaid()) 0.0 else activeTariff.cost
            }
            totalSessions.value = when (type) {
                PickSessionRadio.Type.SESSION -> sessionsBookedMap.size
                PickSessionRadio.Type.DEMO_SESSION -> if (sessionsBookedMap.size == 1) 1 else 0
                // A paid tariff counts the booked sessions; an unpaid one counts the sessions the
                // tariff contains.
                PickSessionRadio.Type.TARIFFS ->
                    if (activeTariff?.isPaid() == true) sessionsBookedMap.size
                    else activeTariff?.sessionsAmount ?: 0
            }

        }.launchIn(viewModelScope)
    }

    init {
        // Seeds the booked map with an empty map so both combine pipelines below can produce their
        // first value.
        viewModelScope.launch { sessionsBookedMap.emit(mutableMapOf()) }
        calcTotalCost()
        checkBookedSession()
    }

    /**
     * When a limit is exceeded, this empties the bookings and resets isBooked on the free
     * intervals. The empty map re-enters this combine at size 0, which passes the check, so it
     * does not loop.
     */
    private fun checkBookedSession() {
        combine(
            sessionsBookedMap,
            activeTariff,
            selectedSessionType
        ) { sessionsBookedMap, activeTariff, sessionType ->
            when (sessionType) {
                PickSessionRadio.Type.TARIFFS -> {
                    // With no active tariff the limit is 0, so any booking is cleared.
                    if (sessionsBookedMap.values.size > (activeTariff?.availableSessions ?: 0)) {
                        emitSessionsBookedMapFlow(mutableMapOf())
                        // This mutates the interval objects in place; sessionsFreeMap emits no new
                        // value.
                        sessionsFreeMap.value.values.flatten().forEach { it.isBooked = false }
                        EventShow.showSnackBar.value = resources.getString(R.string.tariff_sessions_available_err)
                    }
                }
                PickSessionRadio.Type.DEMO_SESSION -> {
                    // A demo allows only one booked session.
                    if (sessionsBookedMap.values.size > 1) {
                        emitSessionsBookedMapFlow(mutableMapOf())
                        sessionsFreeMap.value.values.flatten().forEach { it.isBooked = false }
                        EventShow.showSnackBar.value = resources.getString(R.string.demo_session_amount_err)
                    }
                }
                PickSessionRadio.Type.SESSION -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the booked sessions for a tariff the client has already paid.
     */
    fun addSessionsToPaidTariff(newSession: NewSession) {
        viewModelScope.launch {
            val response = apiService.createSession(newSession)
            if (response.status == ApiResource.Status.SUCCESS) {
                EventShow.showInfoDialog.value = "Сессии добавлены"
                Timber.d("payTariff response: ${response.data}")
                // Clearing the bookings and suggestions resets the totals through calcTotalCost
                // before the doctor is reloaded.
                sessionsBookedMap.emit(mutableMapOf())
                suggestionsTariffs.emit(mutableListOf())
                delay(1000)
                // The reload runs only if the doctor has an id, and it rebuilds the tariff
                // suggestions and free times.
                activeDoctor.value._id?.let { getDoctor(it) }//обновляем данные врача с сервера
            } else {
                Timber.d("payTariff response exc: ${response.exc?.message}")
                // An error without a message shows an empty string.
                EventShow.showErrDialog.value = response.exc?.message.orEmpty()
            }
        }
    }

}
