/*
 * sessions has no default, so a response without that field fails to decode.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SessionsResponse(
    val sessions: SessionsList
)
