/*
 * Enrollment request fixed to type LOGIN_OAUTH, carrying the loginOauthProcessId string under the
 * same JSON key.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

data class EnrollmentLoginOauthRequest(
    @SerializedName("loginOauthProcessId")
    val loginOauthProcessId: String,
) : EnrollmentRequest(Type.LOGIN_OAUTH)
