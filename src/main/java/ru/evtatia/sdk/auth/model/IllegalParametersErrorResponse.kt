/*
 * Error body that Gson fills from the JSON key parameterNames; the list may be null.
 */
package ru.evtatia.sdk.auth.model

import com.google.gson.annotations.SerializedName

internal data class IllegalParametersErrorResponse(
    @SerializedName("parameterNames")
    val parameterNames: List<String>?
) : ErrorResponse()
