package ru.evtatia.sdk.auth.model

/**
 * A country calling code offered on the set-phone step; read by the screens, which this SDK part
 * does not hold.
 */
class CountryCallingCode
