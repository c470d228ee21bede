/*
 * Response wrapping the user, whose value may be null.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserResponse(
    val user: User?
)
