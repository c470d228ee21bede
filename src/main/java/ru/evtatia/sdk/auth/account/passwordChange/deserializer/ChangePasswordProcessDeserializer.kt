package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ChangePasswordConfirmEmail
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess
import ru.evtatia.sdk.auth.account.passwordChange.model.Step
import java.lang.reflect.Type

private const val MEMBER_STEP = "step"

/**
 * Picks the concrete ChangePasswordProcess subtype from the "step" member, then deserializes the
 * whole object as that subtype; an unknown or absent step throws UpdateRequiredException.
 */
class ChangePasswordProcessDeserializer : JsonDeserializer<ChangePasswordProcess> {
    /**
     * The JSON must be an object, or asJsonObject throws. Only CONFIRM_EMAIL has a subtype here,
     * and any other step, including null, throws UpdateRequiredException.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChangePasswordProcess =
        when (context.deserialize<Step?>(json.asJsonObject.get(MEMBER_STEP), Step::class.java)) {
            // Asking for the concrete class, not ChangePasswordProcess, keeps this deserializer
            // from being called again for the same object.
            Step.CONFIRM_EMAIL -> context.deserialize(json, ChangePasswordConfirmEmail::class.java)
            else -> throw UpdateRequiredException()
        }
}
