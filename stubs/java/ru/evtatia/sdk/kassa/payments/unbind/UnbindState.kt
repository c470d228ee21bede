// Stand-in for a type of the payment SDK's engine (billing is not rebuilt): only what Unbinder names.
package ru.evtatia.sdk.kassa.payments.unbind

/** The state after an attempt to unbind an item. */
open class UnbindState
