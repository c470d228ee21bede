package ru.evtatia.sdk.signInApi.model

import kotlinx.serialization.Serializable

/**
 * Model with response of the QR sign-in check
 *
 * @property geolocation location of the application
 * @property ipAddress IP address of the application
 * @property application application name
 */
@Serializable
data class SigninQrCheckResponse(
    val geolocation: String? = null,
    val ipAddress: String,
    val application: String? = null
)
