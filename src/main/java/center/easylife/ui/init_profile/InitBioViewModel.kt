/*
 * Keeps the profile being edited on the initial bio screen, saves it locally and then moves to the
 * next screen. setPersonState reads the stored role and fills the shared
 * LocalDataStore.personState from apiDataSource, and personState() reads that same shared value
 * back. navigateTo runs in viewModelScope: it disables the continue button, uploads a newly picked
 * avatar, saves the state as a user or doctor depending on the stored role, re-enables the button
 * and navigates. applyTestData replaces the shared state with a sample chosen by the role field
 * and then validates it.
 */
package center.easylife.ui.init_profile

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import center.easylife.data.LocalDataStore
import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState
import center.easylife.data.model.Role
import center.easylife.data.model.Sample
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class InitBioViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private var apiDataSource: ApiDataSource,
    private val apiService: ApiService,
) : ViewModel() {
    /**
     * Assigned once in the init block from the application context.
     */
    private val resources: Resources

    var captchaBoxChecked: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var captchaValid: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var captchaToken = MutableStateFlow("")

    /**
     * Holds the validation flags; applyTestData sets both agreement flags on it before running
     * checkAllFields.
     */
    val personValidState = MutableStateFlow(PersonValidState())
    /**
     * Set to false while navigateTo uploads and saves, and back to true just before it navigates.
     */
    val continueBtnEnabled = MutableStateFlow(true)
    /**
     * Stays CLIENT until setPersonState reads the stored role, so applyTestData called earlier
     * always picks the user sample.
     */
    var role = Role.CLIENT

    fun personState() : PersonState= LocalDataStore.personState.value
    suspend fun setPersonState() {
        role = LocalDataStore.roleFlow.first()
        LocalDataStore.personState.value = apiDataSource.personStateDataStore()
    }

    fun navigateTo(state: PersonState, navController: NavController, name: String) {
        viewModelScope.launch {
            continueBtnEnabled.value = false

            val avatarUri = LocalDataStore.avatarUriFlow.first()
            // The avatar is uploaded only when one was picked here (the stored URI is Uri.EMPTY or
            // an earlier pick otherwise). The returned path is written into the state before it is
            // converted, so the saved profile carries the uploaded path.
            avatarUri.takeIf { state.avatarChanged.value }?.let {
                Timber.d("register avatarUri: $avatarUri avatarChanged: ${state.avatarChanged.value}")
                val path = apiDataSource.uploadAvatar(avatarUri)
                state.avatar.value = path
            }

            // Reads the role from storage again rather than using the role field, so the save
            // matches the stored role even if setPersonState never ran.
            val isUser = LocalDataStore.roleFlow.first() == Role.CLIENT
            Timber.d("isUser: $isUser, saving profile locally")
            if (isUser)
                LocalDataStore.setUser(state.toUser())
            else
                LocalDataStore.setDoctor(state.toDoctor())

            continueBtnEnabled.value = true
            Timber.d("navigateTo: $name")
            // Runs inside the coroutine, so navigation happens only after the local save has
            // finished.
            navController.navigate(name)
        }

    }

    init {
        resources = appContext.resources
    }

    fun applyTestData() {
        viewModelScope.launch {
            LocalDataStore.personState.value = if (role == Role.CLIENT) Sample.userSample.toPersonState() else Sample.doctorFullSample.toPersonState()
            // Copies the sample password into the confirmation so the two fields match when they
            // are checked.
            personState().passwordConfirm.value = personState().password.value

            personValidState.value.userAgreementValid.value = true
            personValidState.value.agreePersonalDataValid.value = true

            // Runs after the agreement flags are set, so the check sees them as valid.
            personValidState.value.checkAllFields(
                personState(),
            )
        }
    }
}
