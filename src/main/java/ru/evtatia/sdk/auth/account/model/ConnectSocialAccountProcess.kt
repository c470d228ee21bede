/*
 * Sealed parent of the success and failure connection results, and Gson hands its decoding to
 * ConnectSocialAccountProcessDeserializer.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.socialAccount.deserializer.ConnectSocialAccountProcessDeserializer

@JsonAdapter(ConnectSocialAccountProcessDeserializer::class)
sealed class ConnectSocialAccountProcess : Process
