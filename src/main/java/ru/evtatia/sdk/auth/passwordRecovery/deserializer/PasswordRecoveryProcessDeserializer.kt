/*
 * Reads the step member of a password-recovery process object and uses it to choose which process
 * subclass Gson should build from the full object. The step is decoded first through the context,
 * so any adapter registered for Step applies. The same element is then deserialized again as the
 * matching class. A step with no branch ends in UpdateRequiredException instead of a partially
 * built object.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessChooseAccount
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessConfirmEmail
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessConfirmPhone
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessEnterPhone
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessFailure
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSetPassword
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSuccess
import ru.evtatia.sdk.auth.passwordRecovery.model.Step

private const val MEMBER_STEP = "step"

internal class PasswordRecoveryProcessDeserializer : JsonDeserializer<PasswordRecoveryProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryProcess {

        // If the step member is absent, the lookup gives null and Gson returns a null Step. Gson's
        // default enum handling also reads an unknown name as null, so both cases reach the else
        // branch.
        val step = context.deserialize<Step>(json.asJsonObject[MEMBER_STEP], Step::class.java)

        return when (step) {
            Step.ENTER_PHONE -> context.deserialize(json, PasswordRecoveryProcessEnterPhone::class.java)
            Step.CHOOSE_ACCOUNT -> context.deserialize(json, PasswordRecoveryProcessChooseAccount::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, PasswordRecoveryProcessConfirmPhone::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, PasswordRecoveryProcessConfirmEmail::class.java)
            Step.SET_PASSWORD -> context.deserialize(json, PasswordRecoveryProcessSetPassword::class.java)
            Step.FAILURE -> context.deserialize(json, PasswordRecoveryProcessFailure::class.java)
            Step.SUCCESS -> context.deserialize(json, PasswordRecoveryProcessSuccess::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
