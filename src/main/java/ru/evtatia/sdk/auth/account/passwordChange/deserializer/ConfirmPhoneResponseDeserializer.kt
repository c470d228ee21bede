package ru.evtatia.sdk.auth.account.passwordChange.deserializer

/**
 * Name of the top-level member whose presence marks a response body as an error.
 */
private const val MEMBER_ERROR = "error"
