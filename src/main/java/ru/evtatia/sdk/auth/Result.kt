package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.model.Failure

/**
 * Outcome of a call to the auth server: the answer, or the failure that took its place.
 */
sealed class Result<out T> {

    data class Success<out T>(val value: T) : Result<T>()

    /**
     * Fail is a Result<Nothing>, so thanks to the out variance it can stand for any Result<T>.
     */
    data class Fail(val value: Failure) : Result<Nothing>()

    /**
     * The answer, or null when the call failed.
     */
    fun value(): T? = (this as? Success<T>)?.value
}
