package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * The user part of the sign-in answer; role is "client" or "psych".
 */
@Serializable
data class Person(
    val _id: String? = null,
    val role: String = ""
)
