package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

/**
 * A rule of the sign-in process the request broke. The code names none of the server's rules, so
 * none is listed yet; an answer naming a rule not listed reads as a technical error.
 */
@Serializable
enum class ViolatedRule
