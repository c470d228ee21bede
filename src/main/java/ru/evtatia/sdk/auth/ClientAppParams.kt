package ru.evtatia.sdk.auth

/**
 * The host application's registration with the auth server.
 */
data class ClientAppParams(
    val clientId: String
)
