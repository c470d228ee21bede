/*
 * Holds the sign-in screen's state and runs login, password reset and confirmation-email resend
 * through ApiService. Email and password are filled from the profile saved in LocalDataStore for
 * the stored role, both at creation and again at the start of each login. A successful sign-in
 * stores the JWT in LocalDataStore and AppModule, saves the profile fetched for the returned role,
 * and records the role and BaseApp.hostId. It then navigates on and drops SignIn from the back
 * stack. Failures are posted to EventShow dialog flows, and an unverified account gets a dialog
 * offering to resend the email.
 */
package center.easylife.ui.auth

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import center.easylife.BaseApp
import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.ApiResource
import center.easylife.data.model.AuthResponse
import center.easylife.data.model.DoctorFull
import center.easylife.data.model.LoginRequest
import center.easylife.data.model.PersonValidState
import center.easylife.data.model.Role
import center.easylife.data.model.User
import center.easylife.di.AppModule
import center.easylife.network.ApiService
import center.easylife.utils.ActionDialogData
import center.easylife.utils.EventShow
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class AuthViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val apiService: ApiService,
) : ViewModel() {

    /**
     * Taken from the application context so strings can be resolved without holding an Activity.
     */
    private val resources: Resources = appContext.resources

    val email = MutableStateFlow<String>("")
    var password = MutableStateFlow<String>("")
    val user = MutableStateFlow<User>(User())
    val doctor = MutableStateFlow<DoctorFull>(DoctorFull())
    val validState = MutableStateFlow(PersonValidState())

    /**
     * Runs asynchronously, so login cannot rely on it having finished and calls updateData itself.
     */
    init {
        viewModelScope.launch {
            updateData()
        }
    }

    // Loads the stored profile for the saved role and fills empty credentials from it.
    suspend fun updateData() {
        val role = LocalDataStore.roleFlow.first()
        // Any stored role other than Role.CLIENT is read as a doctor profile.
        if (role != Role.CLIENT) {
            doctor.value = LocalDataStore.doctorFlow.first()
            // Only empty fields are filled, so text the user already typed is never overwritten.
            if (email.value.isEmpty()) email.value = doctor.value.email
            if (password.value.isEmpty()) password.value = doctor.value.password
        } else {
            user.value = LocalDataStore.userFlow.first()
            if (email.value.isEmpty()) email.value = user.value.email
            if (password.value.isEmpty()) password.value = user.value.password
        }

        // The checks run on the existing PersonValidState object, and validState itself is not
        // reassigned here.
        validState.value.checkEmail(email.value)
        validState.value.checkPassword(password.value)

    }

    fun login(navController: NavController
    ) {
        viewModelScope.launch {
            // A field left empty is filled from storage before signIn, so the stored credential is
            // sent in its place.
            updateData()
            val res = apiService.signIn(
                LoginRequest(
                    email = email.value,
                    password = password.value
                )
            )
            if (res.status == ApiResource.Status.SUCCESS) {
               val authResponse: AuthResponse? = res.data
                val token = authResponse?.token
                // A missing token is skipped without a message, and the role handling below still
                // runs.
                if (token != null) {
                    LocalDataStore.setJwtToken(token)
                    AppModule.jwtToken = token
                }
                val user: center.easylife.data.model.Person? = authResponse?.user
                if (user != null) {
                    // Only "client" and "psych" are handled, so any other role string leaves the
                    // user on the sign-in screen with no message.
                    when (user.role) {
                        "client" -> {
                            val data =
                                apiService.getUser().data?.user
                            if (data != null) {
                                LocalDataStore.setUser(data)
                            }
                            LocalDataStore.setRole(Role.CLIENT)
                            BaseApp.hostId = user._id
                            // As on Splash: a client who already has sessions starts on them, a
                            // new one first picks a doctor.
                            val isOldUser = (apiService.getSessions(1, 1).data?.sessions?.total ?: 0) > 0
                            navController.navigate(if (isOldUser) BaseScreen.Sessions.name else BaseScreen.InitSelectDoctor.name) {
                                // Removing SignIn inclusively means Back from the next screen does
                                // not return to sign-in.
                                popUpTo(BaseScreen.SignIn.name) {
                                    inclusive = true
                                }
                            }
                        }

                        "psych" -> {
                            val data = apiService.getDoctor().data?.user
                            if (data != null) {
                                LocalDataStore.setDoctor(data)
                            }
                            LocalDataStore.setRole(Role.PSYCH)
                            BaseApp.hostId = user._id
                            navController.navigate(BaseScreen.ScheduleDoctor.name) {
                                popUpTo(BaseScreen.SignIn.name) {
                                    inclusive = true
                                }
                            }
                        }
                    }
                }
            } else {
                Timber.d("signin message ${res.exc?.message}.")
                // The branch is chosen by the exact exception message text, and only
                // USER_IS_NOT_VERIFIED offers a resend.
                if (res.exc?.message == "USER_IS_NOT_VERIFIED") {
                    EventShow.showActionDialog.value = ActionDialogData(
                        messageTextRes = R.string.user_not_verified,
                        confirmButtonTextRes = R.string.resend_email,
                        action = {
                            resendEmail()
                            EventShow.showActionDialog.value = null
                        }
                    )
                } else {
                    // When the exception has no message, an empty string is posted.
                    EventShow.showErrDialog.value = res.exc?.message ?: ""
                }

            }
        }
    }

    fun forgotPassword(navController: NavController
    ){
        viewModelScope.launch {
            val response = apiService.forgotPassword(email.value)
            if(response.status ==  ApiResource.Status.SUCCESS) {
                EventShow.showInfoDialog.value = resources.getString(R.string.request_change_password_sent)
                // The screen is left only on success, so on failure the user stays to correct the
                // email.
                navController.popBackStack()
            } else {
                EventShow.showErrDialog.value = response.exc?.message ?: ""
            }
        }
    }

    private fun resendEmail(){
        viewModelScope.launch {
            // Sends the email currently held in the field, which updateData may have filled from
            // storage during login.
            val response = apiService.resendConfirmEmail(email.value)
            if(response.status ==  ApiResource.Status.SUCCESS) {
                EventShow.showInfoDialog.value = resources.getString(R.string.email_sent)
            } else {
                EventShow.showErrDialog.value = response.exc?.message ?: ""
            }
        }
    }
}
