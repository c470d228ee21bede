/*
 * Turns a social-account process answer into its success or failure subtype. It first reads the
 * "step" member as a Step, then reads the whole object as the matching class.
 */
package ru.evtatia.sdk.auth.account.socialAccount.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountFailure
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountSuccess
import ru.evtatia.sdk.auth.account.socialAccount.model.Step

private const val MEMBER_STEP = "step"

/**
 * Picks the concrete ConnectSocialAccountProcess subtype from the "step" member.
 */
internal class ConnectSocialAccountProcessDeserializer : JsonDeserializer<ConnectSocialAccountProcess> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ConnectSocialAccountProcess {
        // A missing "step" gives a null element, which the context reads as null, so it ends in
        // UpdateRequiredException just like an unknown name. For example, "Success" picks
        // ConnectSocialAccountSuccess.
        val step = context.deserialize<Step>(json.asJsonObject.get(MEMBER_STEP), Step::class.java)
        return when (step) {
            Step.SUCCESS -> context.deserialize(json, ConnectSocialAccountSuccess::class.java)
            Step.FAILURE -> context.deserialize(json, ConnectSocialAccountFailure::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
