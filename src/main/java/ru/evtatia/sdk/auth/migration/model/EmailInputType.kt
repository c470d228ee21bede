package ru.evtatia.sdk.auth.migration.model

/**
 * How the set-email step takes the email (suggested or typed); read by the screens, which this SDK
 * part does not hold.
 */
class EmailInputType
