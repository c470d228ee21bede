/*
 * Sealed base of the choose-account responses; Gson builds it through
 * ChooseAccountResponseDeserializer.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ChooseAccountResponseDeserializer

@JsonAdapter(ChooseAccountResponseDeserializer::class)
sealed class LoginChooseAccountResponse
