/*
 * Wraps one HttpClientHolder as a no-argument function that returns that same instance on every
 * call.
 */
package ru.evtatia.sdk.kassa.payments.contract.di

import ru.evtatia.sdk.kassa.payments.extensions.HttpClientHolder

internal class ExtensionsValueProvider(private val value: HttpClientHolder) : () -> HttpClientHolder {
    override fun invoke(): HttpClientHolder {
        return value
    }
}
