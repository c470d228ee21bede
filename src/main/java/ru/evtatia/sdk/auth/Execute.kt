package ru.evtatia.sdk.auth

import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.evtatia.sdk.auth.model.ErrorResponse
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.IllegalParametersErrorResponse
import ru.evtatia.sdk.auth.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.model.TechnicalFailure

/**
 * Runs one server call off the main thread; whatever it throws becomes a Fail, so callers see only
 * Results. Cancellation is passed on.
 */
internal suspend fun <T> execute(block: suspend () -> Result<T>): Result<T> = withContext(Dispatchers.IO) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Fail(e.toFailure())
    }
}

/**
 * A network error is a connection failure; anything else is technical.
 */
internal fun Throwable.toFailure(): Failure = when (this) {
    is IOException -> NetworkConnectionFailure(message)
    else -> TechnicalFailure(toString())
}

/**
 * This when has no else branch, so every new ErrorResponse subtype needs a branch of its own here.
 */
internal fun ErrorResponse.toFailure(): Failure = when (this) {
    is IllegalParametersErrorResponse -> IllegalParametersFailure(parameterNames)
}
