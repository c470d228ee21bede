// Stand-in for a type of the payment SDK's engine (billing is not rebuilt): only what ExtensionsValueProvider names.
package ru.evtatia.sdk.kassa.payments.extensions

/** Holds the payment SDK's HTTP client. */
open class HttpClientHolder
