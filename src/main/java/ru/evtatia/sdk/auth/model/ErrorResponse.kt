/*
 * Sealed root for error bodies, so its subclasses form a closed set.
 */
package ru.evtatia.sdk.auth.model

internal sealed class ErrorResponse
