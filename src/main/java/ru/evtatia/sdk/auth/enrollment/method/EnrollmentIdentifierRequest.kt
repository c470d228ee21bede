/*
 * Enrollment request fixed to type IDENTIFIER, whose body carries the origin under the JSON key
 * "origin".
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.Origin

data class EnrollmentIdentifierRequest(
    @SerializedName("origin")
    val origin: Origin,
) : EnrollmentRequest(Type.IDENTIFIER)
