package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationConfirmPhoneResendResponseDeserializer

/**
 * Class represented response of /migration/confirm-phone-resend method.
 */
@JsonAdapter(MigrationConfirmPhoneResendResponseDeserializer::class)
sealed class MigrationConfirmPhoneResendResponse
