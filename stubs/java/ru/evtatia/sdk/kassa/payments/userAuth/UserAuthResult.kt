// Stand-in for a type of the payment SDK's engine (billing is not rebuilt): only what UserAuthRepository names.
package ru.evtatia.sdk.kassa.payments.userAuth

/** What an authentication by phone number ends in. */
open class UserAuthResult
