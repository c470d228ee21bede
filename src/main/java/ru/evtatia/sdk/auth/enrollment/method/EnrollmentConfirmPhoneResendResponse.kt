/*
 * Sealed base for confirm-phone-resend responses; @JsonAdapter makes Gson deserialize this type
 * through ConfirmPhoneResendDeserializer.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.ConfirmPhoneResendDeserializer

@JsonAdapter(ConfirmPhoneResendDeserializer::class)
internal sealed class EnrollmentConfirmPhoneResendResponse
