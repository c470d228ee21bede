/*
 * Loads and updates the signed-in person's profile, and handles sign-out and account deletion. The
 * role stored in LocalDataStore chooses between the client and doctor API calls, and the matching
 * local setter, in both getProfile and updateProfile. Results are mirrored into LocalDataStore and
 * reported through EventShow's progress, info and error values. deleteAccount calls logOut only
 * after the server reports success, and logOut clears the token before navigating to sign-in.
 */
package center.easylife.ui.init_profile

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.ApiResource
import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState
import center.easylife.data.model.Role
import center.easylife.di.AppModule
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import center.easylife.utils.EventShow
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    var apiDataSource: ApiDataSource,
    val apiService: ApiService,
) : ViewModel() {

    private val resources: Resources = appContext.resources

    val personValidState = MutableStateFlow(PersonValidState())

    /**
     * Suspends instead of launching, so the caller's coroutine decides when it runs. Any role
     * other than CLIENT is treated as a doctor. A null response or user leaves the cached
     * personState unchanged.
     */
    suspend fun getProfile() {
        val role = LocalDataStore.roleFlow.first()
        if (role == Role.CLIENT) {
            val user = apiService.getUser().data?.user
            if (user != null) {
                val state = user.toPersonState()
                LocalDataStore.personState.value = state
                LocalDataStore.setUser(user)
            }
        } else {
            val doctor = apiService.getDoctor().data?.user
            if (doctor != null) {
                val state = doctor.toPersonState()
                LocalDataStore.personState.value = state
                LocalDataStore.setDoctor(doctor)
            }
        }
    }

    fun updateProfile(state: PersonState) {
        viewModelScope.launch {
            EventShow.showProgress.value = true
            val avatarUri = LocalDataStore.avatarUriFlow.first()
            // If avatar updated, first upload new avatar, then others
            if (avatarUri != null && state.avatarChanged.value == true) {
                val avatar = apiDataSource.uploadAvatar(avatarUri)
                state.avatar.value = avatar
            }
            // Store locally, then send to the server
            val role = LocalDataStore.roleFlow.first()
            val result: ApiResource<*>
            // Same rule as getProfile, written the other way round: only CLIENT takes the user
            // path.
            if (role != Role.CLIENT) {
                val doctor = state.toDoctor()
                // The local copy is saved before the request and stays as written whatever the
                // request returns.
                LocalDataStore.setDoctor(doctor)
                result = apiService.updateDoctor(doctor)
            } else {
                val user = state.toUser()
                LocalDataStore.setUser(user)
                result = apiService.updateUser(user)
            }
            // The progress indicator is hidden before either dialog is set, on success and on
            // failure alike.
            EventShow.showProgress.value = false
            if (result.status == ApiResource.Status.SUCCESS)
                EventShow.showInfoDialog.value = resources.getString(R.string.profile_updated)
            else
                EventShow.showErrDialog.value = result.exc?.message ?: ""
        }
    }

    fun logOut(navController: NavController) {
        viewModelScope.launch {
            // The token is cleared in both places: the persisted value and AppModule's in-memory
            // copy.
            LocalDataStore.setJwtToken("")
            AppModule.jwtToken = ""
            navigateToSignIn(navController)
        }
    }

    fun deleteAccount(navController: NavController) {
        viewModelScope.launch {
            val result = apiService.deleteAccount()
            if (result.status != ApiResource.Status.SUCCESS) {
                EventShow.showErrDialog.value = result.exc?.message ?: ""
                return@launch
            }
            // Reached only on success. On failure, local data and the session stay as they were.
            LocalDataStore.clearAll()
            EventShow.showInfoDialog.value = resources.getString(R.string.account_deleted)
            // logOut launches its own coroutine in viewModelScope, so navigation follows after the
            // info dialog value is set.
            logOut(navController)
        }
    }

    private fun navigateToSignIn(navController: NavController) {
        navController.navigate(route = BaseScreen.SignIn.name) {
            // Popping to the graph's root removes the signed-in screens from the back stack (Splash
            // is no longer there once a returning user was sent on), and launchSingleTop avoids
            // stacking a second sign-in screen.
            popUpTo(navController.graph.id) {
                // The state of the popped destinations is saved rather than discarded.
                saveState = true
            }
            launchSingleTop = true
        }
    }
}
