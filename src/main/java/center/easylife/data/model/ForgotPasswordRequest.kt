/*
 * Serializable body with one email field that defaults to an empty string.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordRequest(
    val email: String = "",
)
