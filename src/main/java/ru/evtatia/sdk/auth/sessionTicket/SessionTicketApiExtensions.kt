/*
 * Maps a Retrofit Response onto the SDK Result. A successful status with a body is a success, and
 * 400 is a parameter failure. Any other status is a failure parsed from the server's error JSON.
 * Thrown exceptions also become failures.
 */
package ru.evtatia.sdk.auth.sessionTicket

import retrofit2.Response
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.getGson
import ru.evtatia.sdk.auth.model.ErrorResponse
import ru.evtatia.sdk.auth.model.RequestParametersFailure
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.toFailure

internal fun <T> Response<T>.parseSessionTicketResponse(): Result<T> {
    return try {
        when {
            // A successful status whose body is null still counts as a technical failure.
            isSuccessful -> body()?.let { Result.Success(it) } ?: Result.Fail(TechnicalFailure())

            // The raw error text is passed on without being parsed.
            code() == 400 -> Result.Fail(RequestParametersFailure(errorBody()?.string()))
            else -> {
                val fail: Result.Fail? = this.errorBody()?.string()?.let {
                    parseError(json = it)
                }

                // Reached when the response has no error body.
                fail ?: Result.Fail(TechnicalFailure())
            }
        }

    } catch (e: Exception) {
        // Also catches malformed error JSON that parseError fails to read.
        Result.Fail(e.toFailure())
    }
}

/**
 * Reads the body as ErrorResponse and converts it to the SDK failure type.
 */
private fun parseError(json: String): Result.Fail = getGson().fromJson(json, ErrorResponse::class.java)
        .run { Result.Fail(this.toFailure()) }
