/*
 * Picks the concrete ChangePhoneProcess subtype from the object's "step" member. The step is read
 * first as a Step enum. The whole object, "step" included, is then handed back to the Gson context
 * to be read as the chosen subtype.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ChangePhoneConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangePhoneFailure
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess
import ru.evtatia.sdk.auth.account.model.ChangePhoneSetPhone
import ru.evtatia.sdk.auth.account.model.ChangePhoneSuccess
import ru.evtatia.sdk.auth.account.phoneChange.model.Step
import java.lang.reflect.Type

private const val MEMBER_STEP = "step"

class ChangePhoneProcessDeserializer : JsonDeserializer<ChangePhoneProcess> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChangePhoneProcess {
        // asJsonObject throws if the element is not a JSON object. A missing "step", or a value
        // that matches no Step constant, leaves step null.
        val step = context.deserialize<Step?>(json.asJsonObject.get(MEMBER_STEP), Step::class.java)

        // A null step, or any Step without a branch here, ends in UpdateRequiredException rather
        // than a partly built object.
        return when (step) {
            Step.CONFIRM_PHONE -> context.deserialize(json, ChangePhoneConfirmPhone::class.java)
            Step.SET_PHONE -> context.deserialize(json, ChangePhoneSetPhone::class.java)
            Step.SUCCESS -> context.deserialize(json, ChangePhoneSuccess::class.java)
            Step.FAILURE -> context.deserialize(json, ChangePhoneFailure::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
