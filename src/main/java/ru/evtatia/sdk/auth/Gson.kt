package ru.evtatia.sdk.auth

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.evtatia.sdk.auth.model.ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail
import ru.evtatia.sdk.auth.model.ErrorPhoneIsSameAsCurrent
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.ErrorResponse
import ru.evtatia.sdk.auth.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.model.ErrorTooManyLinkedAccountsToPhone
import ru.evtatia.sdk.auth.model.ErrorUserTemporaryBanned
import ru.evtatia.sdk.auth.model.IllegalParametersErrorResponse
import ru.evtatia.sdk.auth.model.NotNeedMigration
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * This is the member processErrorDeserializer reads. A missing "type" falls to the unknown-type
 * error. So does a value that is not a JSON primitive, such as an object or array. A number counts
 * as a primitive and is matched by its text.
 */
private const val MEMBER_TYPE = "type"

/**
 * The Gson of the auth API. Process steps, responses and requests carry their own
 * (de)serializers through @JsonAdapter; registered here are what has none: dates as ISO-8601
 * strings with offset, process errors by their "type" member, and error bodies.
 */
internal fun getGson(): Gson = GsonBuilder()
    .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter().nullSafe())
    .registerTypeAdapter(ProcessError::class.java, processErrorDeserializer)
    .registerTypeAdapter(ErrorResponse::class.java, errorResponseDeserializer)
    .create()

/**
 * Dates keep the offset the server sent; they are not converted to UTC, and writing uses the same
 * ISO offset format.
 */
private class OffsetDateTimeAdapter : TypeAdapter<OffsetDateTime>() {

    // This is registered through nullSafe(), so the wrapper writes JSON null itself and value here
    // is not null.
    override fun write(out: JsonWriter, value: OffsetDateTime) {
        out.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
    }

    override fun read(reader: JsonReader): OffsetDateTime? = if (reader.peek() == JsonToken.NULL) {
        // nextNull consumes the token so the reader moves past it.
        reader.nextNull()
        null
    } else {
        // A string that is not in ISO offset form throws a DateTimeParseException instead of
        // giving null.
        OffsetDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }
}

/**
 * The error's kind is its "type": the class name without the "Error" prefix. The errors without
 * data are singletons and are returned as such.
 */
private val processErrorDeserializer = JsonDeserializer<ProcessError> { json, _, context ->
    when (val type = json.asJsonObject.get(MEMBER_TYPE)?.takeIf { it.isJsonPrimitive }?.asString) {
        "ProcessingRequest" -> context.deserialize<ErrorProcessingRequest>(json, ErrorProcessingRequest::class.java)
        "TooFrequentlyResend" -> context.deserialize<ErrorTooFrequentlyResend>(json, ErrorTooFrequentlyResend::class.java)
        "TooManyLinkedAccountsToPhone" ->
            context.deserialize<ErrorTooManyLinkedAccountsToPhone>(json, ErrorTooManyLinkedAccountsToPhone::class.java)
        "UserTemporaryBanned" -> context.deserialize<ErrorUserTemporaryBanned>(json, ErrorUserTemporaryBanned::class.java)
        "PhoneIsSameAsCurrent" -> ErrorPhoneIsSameAsCurrent
        "PhoneIsAlreadyAssignedToAccountWithoutEmail" -> ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail
        "NotNeedMigration" -> NotNeedMigration
        else -> throw JsonParseException("unknown process error type $type")
    }
}

/**
 * IllegalParameters is the only error body there is.
 */
private val errorResponseDeserializer = JsonDeserializer<ErrorResponse> { json, _, context ->
    context.deserialize<IllegalParametersErrorResponse>(json, IllegalParametersErrorResponse::class.java)
}
