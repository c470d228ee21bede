/*
 * Serializable envelope that holds one error payload of any type in its error field.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorResponse<out T>(val error: T)
