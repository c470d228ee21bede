package ru.evtatia.sdk.auth

import org.threeten.bp.OffsetDateTime

/**
 * One step of a server-driven process (login, enrollment, migration, ...): every step carries
 * the process id, its expiry and whether the screen goes on the back stack.
 */
interface Process {
    val id: String
    /**
     * This is parsed with the auth Gson's OffsetDateTime adapter, so the offset is kept.
     */
    val expireAt: OffsetDateTime
    val addToBackStack: Boolean
}
