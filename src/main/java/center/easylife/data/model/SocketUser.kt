package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * A participant as the chat and video sockets name them.
 */
@Serializable
data class SocketUser(
    val _id: String? = null,
    val email: String = "",
    val name: String = "",
    val surname: String = ""
) {
    /**
     * Joins name and surname with a space; a blank part leaves a stray space.
     */
    fun shortName() = "$name $surname"
}
