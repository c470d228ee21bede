package ru.evtatia.sdk.auth

/**
 * Thrown while parsing when the server sends a process step this SDK version does not know.
 */
class UpdateRequiredException : RuntimeException("unknown process step: the SDK must be updated")
