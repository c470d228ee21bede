/*
 * Sealed base for acquire-authorization responses; its @JsonAdapter makes Gson deserialize this
 * type through EnrollmentAcquireAuthorizationResponseDeserializer.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.EnrollmentAcquireAuthorizationResponseDeserializer

@JsonAdapter(EnrollmentAcquireAuthorizationResponseDeserializer::class)
internal sealed class EnrollmentAcquireAuthorizationResponse
