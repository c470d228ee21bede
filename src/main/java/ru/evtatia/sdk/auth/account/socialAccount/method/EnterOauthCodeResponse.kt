/*
 * Sealed parent of the enter-OAuth-code success and error responses, decoded through Gson by
 * EnterOauthCodeResponseDeserializer.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.socialAccount.deserializer.EnterOauthCodeResponseDeserializer

@JsonAdapter(EnterOauthCodeResponseDeserializer::class)
internal sealed class EnterOauthCodeResponse
