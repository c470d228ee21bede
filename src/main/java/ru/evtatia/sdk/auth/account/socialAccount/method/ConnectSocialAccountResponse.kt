/*
 * Sealed parent of the connect-social-account success and error responses; Gson decodes it through
 * ConnectSocialAccountResponseDeserializer.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.socialAccount.deserializer.ConnectSocialAccountResponseDeserializer

@JsonAdapter(ConnectSocialAccountResponseDeserializer::class)
internal sealed class ConnectSocialAccountResponse
