package ru.evtatia.sdk.auth.model

/**
 * The application asking for authorization; read by the screens, which this SDK part does not
 * hold.
 */
class ApplicationInfo
