/*
 * Turns a migration-process JSON object into the subtype for its current step. The step member is
 * first read into the Step enum, and then the whole object is handed back to Gson's context as the
 * concrete class for that step. Nine steps are listed, each mapped to one subtype: the phone,
 * password, email and token stages, authorization, and the failure and success outcomes. Any other
 * value stops parsing with UpdateRequiredException.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.migration.model.MigrationProcessAcquireAuthorization
import ru.evtatia.sdk.auth.migration.model.MigrationProcessConfirmEmail
import ru.evtatia.sdk.auth.migration.model.MigrationProcessConfirmPhone
import ru.evtatia.sdk.auth.migration.model.MigrationProcessFailure
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetEmail
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetPassword
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetPhone
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetYandexToken
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSuccess
import ru.evtatia.sdk.auth.migration.model.Step
import java.lang.reflect.Type

/**
 * Discriminator key; its value has to deserialize to one of the Step constants listed in the when
 * below.
 */
private const val MEMBER_STEP = "step"

internal class MigrationProcessDeserializer : JsonDeserializer<MigrationProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationProcess {
        val jsonObject = json.asJsonObject
        // get yields null when the object has no step member, and that null reaches the when
        // below.
        val stepElement = jsonObject.get(MEMBER_STEP)
        // Going through the context applies whatever mapping Gson is configured with for Step,
        // instead of comparing raw strings here.
        val step = context.deserialize<Step>(stepElement, Step::class.java)
        // A null step, or one that no branch names, falls to the else branch and throws
        // UpdateRequiredException instead of guessing a subtype; a new Step constant needs its own
        // branch here to be parsed.
        return when (step) {
            // Each branch passes the full object, not just the step element, so the chosen class
            // is filled from every member of the reply.
            Step.SET_PHONE -> context.deserialize(json, MigrationProcessSetPhone::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, MigrationProcessConfirmPhone::class.java)
            Step.SET_PASSWORD -> context.deserialize(json, MigrationProcessSetPassword::class.java)
            Step.SET_EMAIL -> context.deserialize(json, MigrationProcessSetEmail::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, MigrationProcessConfirmEmail::class.java)
            Step.SET_YANDEX_TOKEN -> context.deserialize(json, MigrationProcessSetYandexToken::class.java)
            Step.ACQUIRE_AUTHORIZATION -> context.deserialize(json, MigrationProcessAcquireAuthorization::class.java)
            Step.MIGRATION_FAILURE -> context.deserialize(json, MigrationProcessFailure::class.java)
            Step.MIGRATION_SUCCESS -> context.deserialize(json, MigrationProcessSuccess::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
