// Stand-in for the payment SDK's tokenisation (billing): no payment service is reached, so it answers unpaid.
package ru.evtatia.sdk.kassa.payments.payment.tokenize

/** What a payment token is asked for: the sum and what is paid. */
data class TokenizeRequest(
    val amount: Double,
    val description: String,
)
