package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.AcquireAuthorizationResponseDeserializer

/**
 * Class represented response of /migration/acquire-authorization method.
 */
@JsonAdapter(AcquireAuthorizationResponseDeserializer::class)
sealed class MigrationAcquireAuthorizationResponse
