/*
 * Response wrapper whose client is null when no client is sent.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientResponse(
    val client: User? = null
)
