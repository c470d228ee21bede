package ru.evtatia.sdk.auth.migration.model

/**
 * The phones the server suggests on the set-phone step; read by the screens, which this SDK part
 * does not hold.
 */
class PhoneInputSuggestions
