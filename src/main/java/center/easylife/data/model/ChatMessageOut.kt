package center.easylife.data.model

/**
 * A message to send: its text and the names of images already uploaded.
 */
data class ChatMessageOut(
    val text: String,
    val files: List<String>? = null
)
