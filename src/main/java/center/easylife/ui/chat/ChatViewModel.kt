package center.easylife.ui.chat

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import center.easylife.BaseApp
import center.easylife.data.LocalDataStore
import center.easylife.data.model.ApiResource
import center.easylife.data.model.ChatMessageOut
import center.easylife.data.model.ChatState
import center.easylife.data.model.Role
import center.easylife.network.ApiDataSource
import center.easylife.network.ApiService
import center.easylife.utils.EventShow
import center.easylife.utils.ImageUtils
import center.easylife.webrtc.NetworkStateManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Live chat of an active session: the chat client joins the session's room once sessionId is set
 * and rejoins after a network change; attached images are uploaded before the message is sent.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    private val appContext: Application,
    private val apiService: ApiService,
    private val apiDataSource: ApiDataSource,
    private val chatClient: ChatClient,
    private val networkStateManager: NetworkStateManager,
) : ViewModel() {

    // for new session
    val sessionId = MutableStateFlow<String?>(null)
    val remoteAvatarName = MutableStateFlow<String?>(null)

    val state = ChatState()

    private val hostShortName = MutableStateFlow<String?>(null)

    init {
        // Each new non-null id starts the chat in that room. StateFlow skips an equal value, so
        // setting the same id again does nothing.
        sessionId.filterNotNull()
            .onEach { id -> chatClient.startChat(id, state) }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            networkStateManager.netChanged.collect {
                // Any network change reconnects the chat to the same room.
                chatClient.restart()
            }
        }

        viewModelScope.launch {
            // Read once at creation, so a later change of role or profile does not update the
            // host's name.
            hostShortName.value = if (LocalDataStore.roleFlow.first() == Role.CLIENT)
                LocalDataStore.userFlow.first().shortName()
            else LocalDataStore.doctorFlow.first().shortName()
        }
    }

    /**
     * files of the message are the local image uris; they are uploaded first and the message
     * carries the names the server gave them. A failed upload sends nothing.
     */
    fun sendMessage(context: Context, msg: ChatMessageOut) {
        viewModelScope.launch {
            // Without images the message is sent with files = null, as text only.
            val uris = msg.files.orEmpty()
            var names: List<String>? = null
            if (uris.isNotEmpty()) {
                // Each local uri is turned into a file before the upload.
                val files = uris.map { ImageUtils.getFileFromUri(context, Uri.parse(it)) }
                val result = apiService.uploadImages(files)
                // A failed upload shows the error and drops the whole message, its text included.
                if (result.status != ApiResource.Status.SUCCESS) {
                    EventShow.showErrDialog.value = result.exc?.message ?: ""
                    return@launch
                }
                names = result.data
                Timber.d("uploaded images: $names")
            }
            // files now holds the names from the server, never the local uris.
            chatClient.sendMessage(msg.copy(files = names))
        }
    }

    /**
     * The own messages carry the host's name, the others the name of the participant in the room.
     */
    fun getShortName(ownerId: String?): String? =
        if (ownerId == BaseApp.hostId) hostShortName.value
        else state.userInRoom.value?.takeIf { it._id == ownerId }?.shortName()

    override fun onCleared() {
        super.onCleared()
        // Leaving the screen ends the chat connection.
        chatClient.destroy()
    }
}
