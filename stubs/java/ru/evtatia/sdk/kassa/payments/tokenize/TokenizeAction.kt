// Stand-in for the payment SDK's tokenisation (billing): no payment service is reached, so it answers unpaid.
package ru.evtatia.sdk.kassa.payments.tokenize

/** The tokenisation's answer: a payment token, or why there is none. */
sealed class TokenizeAction {
    data class TokenizeSuccess(val paymentToken: String) : TokenizeAction()

    data class TokenizeFailed(val error: String) : TokenizeAction()
}
