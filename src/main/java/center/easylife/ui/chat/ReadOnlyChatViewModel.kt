/*
 * Loads the stored messages of one chat session from the API and publishes them through
 * chatMessages, each with a display name and avatar attached. getSessionDialog fetches the dialog.
 * When the list is empty, it shows a snackbar and pops the back stack. Otherwise it awaits
 * setShortNameAndAvatar, which fills four private flows from the local store and the API, and only
 * then maps the messages using those flows.
 */
package center.easylife.ui.chat

import android.content.Context
import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import center.easylife.BaseApp
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.ChatMessageIn
import center.easylife.data.model.Doctor
import center.easylife.data.model.Role
import center.easylife.data.model.User
import center.easylife.data.model.ApiResource
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import center.easylife.utils.EventShow

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import timber.log.Timber

class ReadOnlyChatViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val apiService: ApiService,
    private val apiDataSource: ApiDataSource,
    private val chatClient: ChatClient,

) : ViewModel() {

    private val resources: Resources = appContext.resources
    val sessionId = MutableStateFlow<String?>(null)
    val chatMessages = MutableStateFlow<List<ChatMessageIn>>(emptyList())
    /**
     * Written by setShortNameAndAvatar and read only while getSessionDialog maps messages; the
     * same holds for the other three name and avatar flows.
     */
    private val hostShortName = MutableStateFlow<String?>(null)
    private val opponentShortName = MutableStateFlow<String?>(null)
    private val hostAvatar = MutableStateFlow<String?>(null)
    private val opponentAvatar = MutableStateFlow<String?>(null)


    fun getSessionDialog(navController: NavController, sessionId: String) {
        viewModelScope.launch {
            val result = apiService.getSessionDialog(sessionId)
            when (result.status) {
                ApiResource.Status.SUCCESS -> {

                    // A successful result with no data or no messages list ends silently, leaving
                    // chatMessages as it was.
                    val data = result.data ?: return@launch
                    val messages = data.messages ?: return@launch
                    if (messages.isEmpty()) {
                        EventShow.showSnackBar.value =
                            resources.getString(R.string.chat_history_empty)
                        navController.popBackStack()
                        return@launch
                    }
                    // Must finish before the mapping below, because each copy reads the name and
                    // avatar flows that this call fills.
                    setShortNameAndAvatar(messages)
                    // Messages are attributed by comparing owner with BaseApp.hostId. A host
                    // message gets hostShortName, and any other owner gets the opponent's name,
                    // with an empty string when a name is null.
                    chatMessages.value = messages.map {
                        it.copy(
                            shortName = if (it.owner == BaseApp.hostId) hostShortName.value
                                ?: "" else opponentShortName.value ?: "",
                            avatar = if (it.owner == BaseApp.hostId) hostAvatar.value
                            else opponentAvatar.value
                        )
                    }
                }

                else -> {
                    // Any non-success status shows the exception message, or an empty string when
                    // there is none, and stays on the screen.
                    EventShow.showSnackBar.value = result.exc?.message ?: ""
                }
            }
        }

    }

    private suspend fun setShortNameAndAvatar(messages: List<ChatMessageIn>) {
        val role = LocalDataStore.roleFlow.first()
        // The opponent is the owner of the first message not written by the host.
        val opponentId = messages.firstOrNull { it.owner != BaseApp.hostId }?.owner
        Timber.d("hostId: ${BaseApp.hostId}")
        Timber.d("oppoId: $opponentId")
        // Any role other than CLIENT takes its own profile from doctorFlow and looks the opponent
        // up as a user; a client does the reverse.
        if (role != Role.CLIENT) {
            hostShortName.value = LocalDataStore.doctorFlow.first().shortName()
            hostAvatar.value = LocalDataStore.doctorFlow.first().avatar
            // When every message comes from the host, no opponent is looked up and the opponent
            // flows keep their previous values.
            if (opponentId == null) return
            val opponent = getUser(opponentId)
            opponentShortName.value = opponent?.shortName() ?: ""
            opponentAvatar.value = opponent?.avatar
        } else {
            hostShortName.value = LocalDataStore.userFlow.first().shortName()
            hostAvatar.value = LocalDataStore.userFlow.first().avatar
            if (opponentId == null) return
            val opponent = getDoctor(opponentId)
            opponentShortName.value = opponent?.shortName()
            opponentAvatar.value = opponent?.avatar
        }
    }

    /**
     * Returns the client field of the response data, or null when the call yields no data.
     */
    private suspend fun getUser(userId: String): User? {

        return apiService.getUser(userId).data?.client
    }

    private suspend fun getDoctor(doctorId: String): Doctor? {

        return apiService.getDoctor(doctorId).data?.psych
    }
}
