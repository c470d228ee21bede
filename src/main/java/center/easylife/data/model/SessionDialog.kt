/*
 * Serializable wrapper holding an ordered list of ChatMessageIn messages.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SessionDialog(
    val messages: List<ChatMessageIn>,
)
