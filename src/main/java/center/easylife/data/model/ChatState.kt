package center.easylife.data.model

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The live chat's state: messages newest first (the list is drawn reversed) and the other
 * participant once they join.
 */
class ChatState {
    val messages: SnapshotStateList<ChatMessageIn> = mutableStateListOf()
    val userInRoom = MutableStateFlow<SocketUser?>(null)

    fun addMessage(message: ChatMessageIn) {
        // Inserting at index 0 keeps the newest message first, which the reversed list relies on.
        messages.add(0, message)
    }
}
