package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationConfirmEmailResponseDeserializer

/**
 * Class represented response of /migration/confirm-email method.
 */
@JsonAdapter(MigrationConfirmEmailResponseDeserializer::class)
sealed class MigrationConfirmEmailResponse
