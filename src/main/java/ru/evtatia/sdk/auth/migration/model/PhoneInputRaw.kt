package ru.evtatia.sdk.auth.migration.model

/**
 * What the set-phone step needs for a typed phone; read by the screens, which this SDK part does
 * not hold.
 */
class PhoneInputRaw
