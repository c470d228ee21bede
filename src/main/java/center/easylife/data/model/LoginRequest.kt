/*
 * Pairs an email with a password in one kotlinx-serializable value.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when input omits either field.
 */
@Serializable
data class LoginRequest(
    val email: String = "",
    val password: String = "",
)
