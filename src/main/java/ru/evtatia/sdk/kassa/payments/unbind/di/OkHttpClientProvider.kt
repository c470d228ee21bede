/*
 * Exposes a given checkout HTTP client as a no-argument function that returns that same instance.
 */
package ru.evtatia.sdk.kassa.payments.unbind.di

import ru.evtatia.sdk.kassa.payments.extensions.CheckoutOkHttpClient

class OkHttpClientProvider(
    private val okHttpClient: CheckoutOkHttpClient
) : Function0<CheckoutOkHttpClient> {

    override fun invoke(): CheckoutOkHttpClient = okHttpClient
}
