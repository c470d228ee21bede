/*
 * Serializable pair of an Int total and a Session list; nothing ties total to docs size.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SessionsList(val total: Int, val docs: List<Session>)
