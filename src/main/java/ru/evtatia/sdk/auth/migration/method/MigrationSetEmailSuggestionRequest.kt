/*
 * Set-email request that chooses a suggested option by its id, with type fixed to SUGGESTION.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.migration.model.InputType

internal data class MigrationSetEmailSuggestionRequest(
    @SerializedName("id")
    val id: String
) : MigrationSetEmailRequest(type = InputType.SUGGESTION)
