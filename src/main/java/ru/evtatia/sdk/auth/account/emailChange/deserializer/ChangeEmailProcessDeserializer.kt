/*
 * Turns a JSON object for an email-change process into one concrete ChangeEmailProcess subtype,
 * chosen by its step member. The step value is first read as a Step through the same context. The
 * whole object then goes back to the context as the matching subtype, so that subtype also sees
 * step. A step that matches no listed branch ends in UpdateRequiredException rather than a partial
 * object.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.emailChange.model.Step
import ru.evtatia.sdk.auth.account.model.ChangeEmailConfirmEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangeEmailEnterPassword
import ru.evtatia.sdk.auth.account.model.ChangeEmailFailure
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess
import ru.evtatia.sdk.auth.account.model.ChangeEmailSetEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailSuccess

/**
 * Custom deserializer for [ChangeEmailProcess]
 */
class ChangeEmailProcessDeserializer : JsonDeserializer<ChangeEmailProcess> {
    /**
     * json must be a JSON object, since asJsonObject throws otherwise. If step is missing, get
     * returns null, the context yields a null Step, and the when falls to the else branch; any
     * Step value not listed here ends there too.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ChangeEmailProcess = when (context.deserialize<Step>(json.asJsonObject.get(MEMBER_STEP), Step::class.java)) {
        Step.ENTER_PASSWORD -> {
            context.deserialize<ChangeEmailEnterPassword>(json, ChangeEmailEnterPassword::class.java)
        }
        Step.CONFIRM_PHONE -> {
            context.deserialize<ChangeEmailConfirmPhone>(json, ChangeEmailConfirmPhone::class.java)
        }
        Step.CONFIRM_EMAIL -> {
            context.deserialize<ChangeEmailConfirmEmail>(json, ChangeEmailConfirmEmail::class.java)
        }
        Step.SET_EMAIL -> {
            context.deserialize<ChangeEmailSetEmail>(json, ChangeEmailSetEmail::class.java)
        }
        Step.SUCCESS -> {
            context.deserialize<ChangeEmailSuccess>(json, ChangeEmailSuccess::class.java)
        }
        Step.FAILURE -> {
            context.deserialize<ChangeEmailFailure>(json, ChangeEmailFailure::class.java)
        }
        else -> throw UpdateRequiredException()
    }

    /**
     * MEMBER_STEP must match the key the server sends; if the two differ, every payload has no
     * step, which sends it to the else branch.
     */
    private companion object {
        /**
         * Key of the [Step] in json.
         */
        private const val MEMBER_STEP = "step"
    }
}
