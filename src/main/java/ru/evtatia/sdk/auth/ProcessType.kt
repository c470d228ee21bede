package ru.evtatia.sdk.auth

/**
 * The kind of process a shared step (account choice, migration) belongs to.
 */
enum class ProcessType {
    LOGIN,
    ENROLLMENT,
    MIGRATION,
    PASSWORD_RECOVERY
}
