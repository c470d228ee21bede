/*
 * Error form of a Yandex-token migration answer, holding the server's ProcessError under "error".
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class MigrationSetYandexTokenErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : MigrationSetYandexTokenResponse()
