package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin

/**
 * Starts a soft migration, offered to the user rather than required.
 */
internal data class MigrationSoffRequest(
    @SerializedName("origin")
    val origin: Origin
) : MigrationRequest(type = Type.SOFT)
