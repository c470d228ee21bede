// Stand-in for the payment SDK's tokenisation (billing): no payment service is reached, so it answers unpaid.
// Only a test's own call to setTestToken makes it hand out a token.
package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeRequest

/** Answers unpaid (no token), unless a test has set a token to hand out. */
class TokenizeUseCaseImpl : Tokenizer {
    override suspend fun tokenize(request: TokenizeRequest): TokenizeAction =
        testToken?.let { TokenizeAction.TokenizeSuccess(it) }
            ?: TokenizeAction.TokenizeFailed("Платёжный сервис недоступен")

    companion object {
        private var testToken: String? = null

        /** For tests only: the token to hand out, or null to answer unpaid again. */
        @JvmStatic
        fun setTestToken(token: String?) {
            testToken = token
        }
    }
}
