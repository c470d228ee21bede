/*
 * Maps an enrollment process JSON object to one concrete EnrollmentProcess subtype according to
 * its step member. The step value is first decoded into the Step enum through the Gson context, a
 * when expression picks the class for that constant, and a local helper then deserializes the
 * entire object as that class. Any step the when does not list ends in UpdateRequiredException
 * instead of a partial object.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessAcquireAuthorization
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessFailure
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPassword
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuccess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuggestAccount
import ru.evtatia.sdk.auth.enrollment.model.Step
import java.lang.reflect.Type

/**
 * Name of the member whose decoded Step value selects the subtype; the other members are bound
 * later by the chosen class.
 */
private const val MEMBER_STEP = "step"

class EnrollmentProcessDeserializer : JsonDeserializer<EnrollmentProcess> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
            : EnrollmentProcess {
        // The local helper captures json and context, so each branch deserializes the whole
        // object, step included, and not just the step element.
        fun <T: EnrollmentProcess> deserializeAs(clazz: Class<T>) = context.deserialize<T>(json, clazz)
        // A missing step member makes get() return null, and Gson turns a null element into a null
        // Step; Gson's enum handling also yields null for a name it does not know. Either null, or
        // any Step constant not listed below, falls through to else and throws
        // UpdateRequiredException.
        return when(context.deserialize<Step>(json.asJsonObject.get(MEMBER_STEP), Step::class.java)) {
            // Each listed constant maps to exactly one class; for example, a step that decodes to
            // Step.CONFIRM_PHONE is bound as EnrollmentProcessConfirmPhone.
            Step.SET_PHONE -> deserializeAs(EnrollmentProcessSetPhone::class.java)
            Step.CONFIRM_PHONE -> deserializeAs(EnrollmentProcessConfirmPhone::class.java)
            Step.SET_PASSWORD -> deserializeAs(EnrollmentProcessSetPassword::class.java)
            Step.SUGGEST_ACCOUNT -> deserializeAs(EnrollmentProcessSuggestAccount::class.java)
            Step.SET_EMAIL -> deserializeAs(EnrollmentProcessSetEmail::class.java)
            Step.CONFIRM_EMAIL -> deserializeAs(EnrollmentProcessConfirmEmail::class.java)
            Step.ACQUIRE_AUTHORIZATION -> deserializeAs(EnrollmentProcessAcquireAuthorization::class.java)
            Step.ENROLLMENT_FAILURE -> deserializeAs(EnrollmentProcessFailure::class.java)
            Step.ENROLLMENT_SUCCESS -> deserializeAs(EnrollmentProcessSuccess::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
