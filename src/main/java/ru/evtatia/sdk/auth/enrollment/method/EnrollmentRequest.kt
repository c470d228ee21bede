/*
 * Sealed base for enrollment requests: each subclass fixes its type through the constructor, and
 * Gson delegates the whole hierarchy to EnrollmentRequestSerializer.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.enrollment.serializer.EnrollmentRequestSerializer

@JsonAdapter(EnrollmentRequestSerializer::class)
sealed class EnrollmentRequest(
    @SerializedName("type")
    val type: Type,
) {
    /**
     * Wire names for the type values differ from the Kotlin constant names.
     */
    enum class Type {
        @SerializedName("LoginOauth")
        LOGIN_OAUTH,

        @SerializedName("Identifier")
        IDENTIFIER
    }
}
