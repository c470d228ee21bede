package ru.evtatia.sdk.signInApi.error

/**
 * Base of the errors the sign-in server reports; callers catch it to handle any of them.
 */
abstract class ApiException : Exception()
