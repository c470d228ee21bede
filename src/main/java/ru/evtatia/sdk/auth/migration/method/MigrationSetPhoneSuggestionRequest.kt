package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType

/**
 * A phone picked from the server's suggestions, sent by its id like the email one.
 */
internal data class MigrationSetPhoneSuggestionRequest(
    @SerializedName("id")
    val id: String
) : MigrationSetPhoneRequest(type = InputType.SUGGESTION)
