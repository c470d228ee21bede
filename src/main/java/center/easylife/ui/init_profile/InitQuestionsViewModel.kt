/*
 * Sends the completed profile as a sign-up request and reports the result through the shared
 * EventShow flows. register picks the client or doctor path from the stored role, saves the
 * profile locally, calls the matching signup endpoint and shows a progress flag while it waits. On
 * SUCCESS it shows the email-sent message and navigates to sign-in. On any other status it shows
 * the exception's message.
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
import center.easylife.data.model.Role
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import center.easylife.utils.EventShow
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class InitQuestionsViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private var apiDataSource: ApiDataSource,
    private val apiService: ApiService,
) : ViewModel() {
    /**
     * Used to look up the email-sent text shown after a successful sign-up.
     */
    private val resources: Resources

    init {
        resources = appContext.resources
    }

    suspend fun setPersonState() {
        LocalDataStore.personState.value = apiDataSource.personStateDataStore()
    }


    fun register(navController: NavController, state: PersonState) {
        viewModelScope.launch {

            EventShow.showProgress.value = true

            // The role read here chooses both the local save and the endpoint, so the two always
            // match.
            val response = if (LocalDataStore.roleFlow.first() == Role.CLIENT) {
                val user = state.toUser()
                LocalDataStore.setUser(user)
                apiService.signupUser(user)
            } else {
                LocalDataStore.setDoctor(state.toDoctor())
                apiService.signupDoctor(state.toDoctor())
            }

            // Cleared once the signup call returns, before either dialog is set.
            EventShow.showProgress.value = false

            if (response.status == ApiResource.Status.SUCCESS) {
                EventShow.showInfoDialog.value = resources.getString(R.string.email_sent)
                navController.navigate(BaseScreen.SignIn.name)
            }
            else{
                Timber.d("response: ${response.message}")
                // Falls back to an empty string when the response carries no exception or the
                // exception has no message.
                EventShow.showErrDialog.value =
                    response.exc?.message?:""
            }
        }
    }
}
