// Stand-in for a type of the payment SDK's engine (billing is not rebuilt): only what OkHttpClientProvider names.
package ru.evtatia.sdk.kassa.payments.extensions

/** The payment SDK's checkout HTTP client. */
open class CheckoutOkHttpClient
