package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * A chat message from the server; owner is the author's id. shortName and avatar are filled in
 * locally and not sent by the server.
 */
@Serializable
data class ChatMessageIn(
    val _id: String? = null,
    val owner: String = "",
    val text: String = "",
    val images: List<String> = emptyList(),
    val shortName: String = "",
    val avatar: String? = null
)
