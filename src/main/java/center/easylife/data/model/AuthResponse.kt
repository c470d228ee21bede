/*
 * Serializable model pairing a token string with an optional Person user, each defaulting when
 * missing.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(val token: String = "", val user: Person? = null)
