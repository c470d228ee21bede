/*
 * Drives the payments screen: on creation it loads the user's cards, the locally saved tariffs and
 * the unpaid sessions into flows that the UI collects, and its public methods send card, session
 * and tariff payments to the API. Each payment path raises a progress flag around the call. It
 * then posts an error, publishes a 3DS confirmation URL, or shows a success message, drops the
 * matching local entry and reloads sessions after two seconds. Sessions and tariffs merge two
 * sources in refreshSessions: the server's unpaid sessions and client tariffs, and entries kept
 * only in LocalDataStore.
 */
package center.easylife.ui.payments

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.cachedIn
import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.ApiResource.Status.SUCCESS
import center.easylife.data.model.ClientTariff
import center.easylife.data.model.CreditCard
import center.easylife.data.model.NewSession
import center.easylife.data.model.PaymentTariffRequest
import center.easylife.data.model.Session
import center.easylife.data.model.Tariff
import center.easylife.data.model.User
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import center.easylife.utils.EventShow
import center.easylife.utils.GlobalValues
import com.yandex.metrica.YandexMetrica
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Built by Hilt; the application context is used only to read string resources.
 */
@HiltViewModel
class PaymentViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val apiService: ApiService,
    private val apiDataSource: ApiDataSource
) : ViewModel() {
    private val resources = appContext.resources

    /**
     * Holds the 3DS confirmation URL of the latest card save or payment that needs one. It starts
     * empty and is never reset here, and a StateFlow does not re-emit an equal value, so the same
     * URL set twice reaches collectors once.
     */
    val url3DS = MutableStateFlow("")
    /**
     * A replay of 1 keeps the last list, so first() and firstOrNull() below return it at once
     * after the first emission and suspend until then.
     */
    val creditCards = MutableSharedFlow<List<CreditCard>>(1)

    val sessions = MutableSharedFlow<List<Session>>(1)
    val tariffs = MutableSharedFlow<List<Tariff>>(1)
    /**
     * Starts as a default User and is not assigned anywhere in this class, so the init log prints
     * that default.
     */
    val user = MutableStateFlow(User())

    /**
     * Caching in viewModelScope lets a re-collection reuse the loaded pages instead of starting
     * paging again.
     */
    val getPayments = apiDataSource.getPayments()
        .cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
            Timber.d("select user1 ${user.value}")
            updateCreditCards()
            // Emits the local tariffs before refreshSessions runs, so tariffs has a value even
            // when refreshSessions cannot load the user and skips its own tariff emission.
            tariffs.emit(LocalDataStore.savedPaymentTariffsMap.values.toList())
            refreshSessions()
        }
    }

    /**
     * Saves a card from a payment token. On failure it shows the error and returns to Payments. On
     * success it either hands off to 3DS or shows card_added for two seconds and then navigates.
     * The card list is not reloaded here.
     */
    fun addCard(paymentToken: String, navController: NavController) {
        viewModelScope.launch {
            EventShow.showProgress.value = true
            val resp = apiService.saveCard(paymentToken)
            EventShow.showProgress.value = false

            // Reported for every attempt, before the status is checked.
            YandexMetrica.reportEvent("add credit card")
            if (resp.status != SUCCESS) {
                Timber.d("paySessionWithToken response exc: ${resp.exc?.message}")
                resp.exc?.message?.let {
                    YandexMetrica.reportError(GlobalValues.APP_ERROR, it)
                    EventShow.showErrDialog.value = it
                }

                navController.navigate(BaseScreen.Payments.name)
            } else {
                Timber.d("paySessionWithToken response: ${resp.data}")
                val response = resp.data
                // A non-empty confirmationUrl means the bank asks for 3DS. The URL goes to url3DS,
                // and this method then neither shows a message nor navigates.
                if (!response?.confirmationUrl.isNullOrEmpty()) url3DS.value = response!!.confirmationUrl!!
                else {
                    EventShow.showInfoDialog.value = resources.getString(R.string.card_added)

                    delay(2000)
                    EventShow.showInfoDialog.value = ""
                    navController.navigate(BaseScreen.Payments.name)
                }
            }
        }
    }

    fun paySessionWithToken(dateTime: String, token: String, navController: NavController) {
        viewModelScope.launch {
            // Finds the session by dateTime in the last emitted sessions list and attaches the
            // token. If no session matches, the coroutine returns with no progress, message or
            // navigation.
            val session = sessions.firstOrNull()?.firstOrNull { it.dateTime == dateTime }?.toNewSession()
                ?.apply { this.paymentToken = token } ?: return@launch
            EventShow.showProgress.value = true
            val resp = apiService.createSession(session)
            EventShow.showProgress.value = false

            if (resp.status != SUCCESS) {
                Timber.d("paySessionWithToken response exc: ${resp.exc?.message}")

                EventShow.showErrDialog.value = resp.exc?.message ?: ""

                navController.navigate(BaseScreen.Payments.name)
            } else {
                Timber.d("paySessionWithToken response: ${resp.data}")
                val response = resp.data
                // Same 3DS split as in addCard.
                if (!response?.confirmationUrl.isNullOrEmpty()) url3DS.value = response!!.confirmationUrl!!
                else {
                    EventShow.showInfoDialog.value = resources.getString(R.string.payment_success)
                    // Only a payment finished without 3DS drops the locally booked session, keyed
                    // by its date-time; a server session has no local entry to drop.
                    LocalDataStore.savedSessionsBookedMap.remove(dateTime)

                    delay(2000)
                    EventShow.showInfoDialog.value = ""
                    refreshSessions()
                    navController.navigate(BaseScreen.Payments.name)
                }
            }
        }
    }

    fun payTariffWithToken(tariffId: String, token: String, navController: NavController) {
        viewModelScope.launch {
            // Matches on the doctor tariff id inside each Tariff. A tariff with no doctorTariff
            // can never match, and a miss returns silently.
            val tariff = tariffs.firstOrNull()?.firstOrNull { it.doctorTariff?._id == tariffId }?.toPaymentRequest()
                ?.apply { this.paymentToken = token } ?: return@launch
            EventShow.showProgress.value = true
            val resp = apiService.buyTariff(tariff)
            EventShow.showProgress.value = false

            if (resp.status != SUCCESS) {
                Timber.d("payTariffWithToken response exc: ${resp.exc?.message}")

                EventShow.showErrDialog.value = resp.exc?.message ?: ""

                navController.navigate(BaseScreen.Payments.name)
            } else {
                Timber.d("payTariffWithToken response: ${resp.data}")
                val response = resp.data
                if (!response?.confirmationUrl.isNullOrEmpty()) url3DS.value = response!!.confirmationUrl!!
                else {
                    EventShow.showInfoDialog.value = resources.getString(R.string.payment_success)
                    // The local tariff map is keyed by doctor tariff id, the same key deleteTariff
                    // removes by.
                    LocalDataStore.savedPaymentTariffsMap.remove(tariffId)

                    delay(2000)
                    EventShow.showInfoDialog.value = ""
                    refreshSessions()
                    navController.navigate(BaseScreen.Payments.name)
                }
            }
        }
    }

    /**
     * Pays a ready NewSession without a token flow. It never navigates, and the success message
     * stays set after the two-second wait, because nothing here clears it.
     */
    fun paySession(newSession: NewSession) {
        viewModelScope.launch {
            EventShow.showProgress.value = true
            val resp = apiService.createSession(newSession)
            EventShow.showProgress.value = false

            if (resp.status != SUCCESS) {
                Timber.d("paySession response exc: ${resp.exc?.message}")

                EventShow.showErrDialog.value = resp.exc?.message ?: ""
            } else {
                EventShow.showInfoDialog.value = resources.getString(R.string.payment_success)
                // Only the first dateTime is removed from the booked map. For dateTimes [A, B],
                // the local entry for B stays.
                newSession.dateTimes.firstOrNull()?.let { LocalDataStore.savedSessionsBookedMap.remove(it) }

                delay(2000)
                refreshSessions()
            }
        }
    }

    fun payTariff(paymentTariff: PaymentTariffRequest) {
        viewModelScope.launch {
            EventShow.showProgress.value = true
            val resp = apiService.buyTariff(paymentTariff)
            EventShow.showProgress.value = false

            if (resp.status != SUCCESS) {
                Timber.d("payTariff response exc: ${resp.exc?.message}")

                EventShow.showErrDialog.value = resp.exc?.message ?: ""
            } else {
                EventShow.showInfoDialog.value = resources.getString(R.string.payment_success)
                // Passes tariffId positionally as doctorTariffId. The removal runs in
                // deleteTariff's own coroutine.
                paymentTariff.tariffId?.let { deleteTariff(it) }

                delay(2000)
                refreshSessions()
            }
        }
    }

    /**
     * A locally booked session is removed only from the local map. Otherwise the server session
     * with that dateTime is deleted by _id, its response is not checked, and sessions are reloaded
     * either way.
     */
    fun deleteSession(dateTime: String) {
        viewModelScope.launch {
            if (LocalDataStore.savedSessionsBookedMap.containsKey(dateTime)) {
                LocalDataStore.savedSessionsBookedMap.remove(dateTime)
                refreshSessions()
                return@launch
            }

            sessions.firstOrNull()?.firstOrNull { it.dateTime == dateTime }?._id?.let {
                apiService.deleteSession(it)
            }
            refreshSessions()
        }
    }

    /**
     * Only doctorTariffId changes state, by removing the local tariff; clientTariffId is just
     * logged.
     */
    fun deleteTariff(doctorTariffId: String? = null, clientTariffId: String? = null) {
        viewModelScope.launch {
            clientTariffId?.let {
                Timber.d(it)
            }

            doctorTariffId?.let {
                LocalDataStore.savedPaymentTariffsMap.remove(it)
            }
        }
    }

    /**
     * Fetches with (1, 1) to read total. When total is above 1, it fetches again with total as the
     * second argument and uses that response's docs. For total 7, the second call is
     * getSessions(1, 7). When total is 1 or less, including -1 after a failed first call, the
     * first response's docs are used.
     */
    fun refreshSessions() {
        viewModelScope.launch {
            val resp = apiService.getSessions(1, 1)
            val respAll = resp.data

            var total: Int = respAll?.sessions?.total ?: -1
            var notPaidSessions = if (total <= 1) respAll?.sessions?.docs
            else {
                apiService.getSessions(1, total).data?.let {
                    it.sessions?.docs
                }
            }
            // Only sessions that are not paid count as owing; tariff-linked ones are kept so
            // that the tariffs below can list them by tariff id.
            notPaidSessions = notPaidSessions?.filter { s -> !s.isPaid }


            // загружаем сессии которые не оплачены
            val sessionsNotPaid: MutableMap<String,Session> = mutableMapOf()
            notPaidSessions?.forEach {
                // Keyed by dateTime, with a null dateTime mapped to "". Two sessions with the same
                // dateTime collapse to the later one.
                sessionsNotPaid.put(it.dateTime ?: "", it)
            }
            // Each unpaid client tariff becomes a Tariff listing the dateTimes of unpaid sessions
            // whose tariff id equals it. For a client tariff t1 with unpaid sessions at A and B,
            // dateTimes is [A, B]. getDoctor runs once per tariff, one after another.
            val newTariffList =
                        clientTariffs()?.filter { !it.isPaid }?.map { clientTariff ->
                            var tariffSessions = sessionsNotPaid.filter { pair ->
                                pair.value.tariff?._id == clientTariff.tariff
                            }
                            Tariff(
                                clientTariff = clientTariff,
                                doctor = getDoctor(clientTariff.psych),
                                dateTimes = tariffSessions.keys.toList()
                            )
                        }?.toMutableSet()


            // If the user request fails, tariffs are not re-emitted and keep their previous value,
            // but sessions below are always re-emitted from the server and the local store.
            newTariffList?.let {
                Timber.d("notPaidSessions - $sessionsNotPaid")
                // Local tariffs are appended after the server's, so one emission carries both.
                it.addAll(LocalDataStore.savedPaymentTariffsMap.values)
                tariffs.emit(it.toList())
            }

            Timber.d("sessions all booked - ${LocalDataStore.savedSessionsBookedMap}")
            // Server sessions linked to a tariff are left out here, because they appear only
            // through their tariff's dateTimes. Locally booked sessions follow the server ones.
            sessions.emit(sessionsNotPaid.values.filter { it.tariff == null } + LocalDataStore.savedSessionsBookedMap.values)
        }
    }

    /**
     * Null when the user request or its user is missing, which makes refreshSessions skip the
     * tariff emission.
     */
    private suspend fun clientTariffs(): List<ClientTariff>? =
        apiService.getUser().data?.user?.clientTariffs

    private suspend fun updateCreditCards() {
        // A failed request emits an empty list, replacing any cards shown before.
        creditCards.emit(apiService.getUser().data?.user?.creditCards ?: listOf())
        Timber.d("updateCreditCards - ${creditCards.first()}")
    }

    fun deleteCreditCard(card: CreditCard) {
        viewModelScope.launch {
            val resp = apiService.deleteCard(card.paymentMethodId)
            if (resp.status != SUCCESS) EventShow.showErrDialog.value = resp.exc?.message ?: ""
            else {
                // Removes the card by equality from the last emitted list instead of fetching the
                // list again.
                creditCards.emit(creditCards.first().toMutableList().apply { remove(card) })
                EventShow.showInfoDialog.value = resources.getString(R.string.card_deleted)
            }
        }
    }

    fun setCreditCardPrimary(card: CreditCard) {
        viewModelScope.launch {
            val resp = apiService.setCardPrimary(card.paymentMethodId)
            if (resp.status != SUCCESS) EventShow.showErrDialog.value = resp.exc?.message ?: ""
            else {
                EventShow.showInfoDialog.value = resources.getString(R.string.card_is_set_primary, card.title)
                // Reloads the list from the user request instead of editing the cached one, so the
                // primary marks shown come from the server.
                updateCreditCards()
            }
        }
    }

    /**
     * A null id returns null without a request. Otherwise the doctor comes from apiDataSource's
     * cache lookup.
     */
    suspend fun getDoctor(id: String?) = id?.let { apiDataSource.getDoctorCache(it) }
}
