/*
 * Success form of a Yandex-token migration answer, carrying the MigrationProcess read from
 * "process".
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

data class MigrationSetYandexTokenSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationSetYandexTokenResponse()
