/*
 * Sealed base for confirm-email-resend responses; @JsonAdapter makes Gson deserialize this type
 * through ConfirmEmailResendDeserializer.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.ConfirmEmailResendDeserializer

@JsonAdapter(ConfirmEmailResendDeserializer::class)
internal sealed class EnrollmentConfirmEmailResendResponse
