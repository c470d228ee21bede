package center.easylife.data.model

/**
 * STUN hosts ("stun:" is added by the caller) and TURN servers for the video call.
 */
val stunList = listOf("stun.l.google.com:19302")

/**
 * Empty, so only the STUN host is offered to the call.
 */
val turnList = emptyList<TurnServer>()

data class TurnServer(val url: String, val username: String, val pass: String)
