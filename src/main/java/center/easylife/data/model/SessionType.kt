package center.easylife.data.model

/**
 * The kind of a session.
 */
enum class SessionType { VIDEO, CHAT }
