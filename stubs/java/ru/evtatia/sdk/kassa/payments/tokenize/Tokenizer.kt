// Stand-in for the payment SDK's tokenisation (billing): no payment service is reached, so it answers unpaid.
package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeRequest

/** Asks for a payment token. */
interface Tokenizer {
    suspend fun tokenize(request: TokenizeRequest): TokenizeAction
}
