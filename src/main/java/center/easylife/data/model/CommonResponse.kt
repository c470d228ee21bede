/*
 * Wraps the shared settings, which decoding requires since they have no default.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CommonResponse(
    val settings: Common
)
