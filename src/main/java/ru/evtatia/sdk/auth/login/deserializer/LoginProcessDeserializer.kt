/*
 * Turns a login-process JSON object into the LoginProcess subtype that matches its "step" member.
 * The step is read first through the same Gson context, and then the whole object is deserialized
 * again as the concrete class for that step, so each subtype sees every member, including step. A
 * step outside the nine handled values ends in UpdateRequiredException rather than producing an
 * object.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.login.model.LoginProcessAcquireAuthorization
import ru.evtatia.sdk.auth.login.model.LoginProcessChooseAccount
import ru.evtatia.sdk.auth.login.model.LoginProcessConfirmEmail
import ru.evtatia.sdk.auth.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterIdentifier
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterOauthCode
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterPassword
import ru.evtatia.sdk.auth.login.model.LoginProcessFailure
import ru.evtatia.sdk.auth.login.model.LoginProcessSuccess
import ru.evtatia.sdk.auth.login.model.Step
import java.lang.reflect.Type

private const val MEMBER_STEP = "step"

internal class LoginProcessDeserializer : JsonDeserializer<LoginProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LoginProcess {
        // If the object has no "step" member, get returns null, and Gson deserializing a null
        // element yields null, so the when below falls through to its else branch. A payload that
        // is not an object fails earlier, in asJsonObject.
        val step = context.deserialize<Step>(json.asJsonObject.get(MEMBER_STEP), Step::class.java)
        // The else branch covers null and any Step constant not listed here, so a constant added
        // to Step without a branch here makes such payloads throw UpdateRequiredException.
        return when (step) {
            Step.ENTER_IDENTIFIER ->
                context.deserialize<LoginProcessEnterIdentifier>(json, LoginProcessEnterIdentifier::class.java)
            Step.ENTER_OAUTH_CODE ->
                context.deserialize<LoginProcessEnterOauthCode>(json, LoginProcessEnterOauthCode::class.java)

            Step.CONFIRM_PHONE -> context.deserialize<LoginProcessConfirmPhone>(
                json, LoginProcessConfirmPhone::class.java
            )

            Step.CONFIRM_EMAIL -> context.deserialize<LoginProcessConfirmEmail>(
                json, LoginProcessConfirmEmail::class.java
            )

            Step.CHOOSE_ACCOUNT -> context.deserialize<LoginProcessChooseAccount>(
                json, LoginProcessChooseAccount::class.java
            )

            Step.ENTER_PASSWORD -> context.deserialize<LoginProcessEnterPassword>(
                json, LoginProcessEnterPassword::class.java
            )

            Step.ACQUIRE_AUTHORIZATION -> context.deserialize<LoginProcessAcquireAuthorization>(
                json, LoginProcessAcquireAuthorization::class.java
            )

            Step.LOGIN_FAILURE -> context.deserialize<LoginProcessFailure>(json, LoginProcessFailure::class.java)
            Step.LOGIN_SUCCESS -> context.deserialize<LoginProcessSuccess>(json, LoginProcessSuccess::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
