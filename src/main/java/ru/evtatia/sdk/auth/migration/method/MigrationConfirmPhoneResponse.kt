package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationConfrimPhoneResponseDeserializer

/**
 * Class represented response of /migration/confirm-phone method.
 */
@JsonAdapter(MigrationConfrimPhoneResponseDeserializer::class)
sealed class MigrationConfirmPhoneResponse
