package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationConfirmEmailResendResponseDeserializer

/**
 * Class represented response of /migration/confirm-email-resend method.
 */
@JsonAdapter(MigrationConfirmEmailResendResponseDeserializer::class)
sealed class MigrationConfirmEmailResendResponse
