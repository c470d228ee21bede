/*
 * Request body for the enter-phone step, where Gson writes phone under the JSON key "value".
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

internal data class PasswordRecoveryEnterPhoneRequest(
    @SerializedName("value") val phone: String
)
