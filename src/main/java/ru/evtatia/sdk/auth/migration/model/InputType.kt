package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName

/**
 * Whether a phone or email is picked from the server's suggestions or typed in.
 */
enum class InputType {
    @SerializedName("Raw")
    RAW,
    /**
     * MigrationSetPhoneSuggestionRequest sets SUGGESTION and sends only the suggestion's id.
     */
    @SerializedName("Suggestion")
    SUGGESTION
}
