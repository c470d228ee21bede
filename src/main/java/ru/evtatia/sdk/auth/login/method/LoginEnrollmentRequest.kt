/*
 * Login request fixed to type ENROLLMENT, sending enrollmentId and uid under those JSON keys.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

data class LoginEnrollmentRequest(
    @SerializedName("enrollmentId") val enrollmentId: String,
    @SerializedName("uid") val uid: String
) : LoginRequest(LoginRequest.Type.ENROLLMENT)
