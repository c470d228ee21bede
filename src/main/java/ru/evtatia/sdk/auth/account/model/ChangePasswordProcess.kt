package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ChangePasswordProcessDeserializer

/**
 * A step of the password change process; Gson builds it through ChangePasswordProcessDeserializer,
 * chosen by the "step" member.
 */
@JsonAdapter(ChangePasswordProcessDeserializer::class)
sealed class ChangePasswordProcess : Process
