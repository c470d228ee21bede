package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationSetYandexTokenResponseDeserializer

/**
 * The deserializer chooses the error or success variant by the presence of "error".
 */
@JsonAdapter(MigrationSetYandexTokenResponseDeserializer::class)
sealed class MigrationSetYandexTokenResponse
