package ru.evtatia.sdk.auth.sessionTicket.method

/**
 * The server's acceptance of a ticket: a successful answer is the verification, it carries no
 * members that callers read.
 */
class SessionTicketVerifyResponse
