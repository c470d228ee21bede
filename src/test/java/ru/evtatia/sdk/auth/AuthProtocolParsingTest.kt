/*
 * Runs JSON answers and requests of the auth flows through the Gson instance from getGson. An
 * answer object holding a process is read as the success subtype, and its process class is chosen
 * by the step name. An answer holding an error is read as the error subtype, and its error class
 * is chosen by the type field. A step name with no matching class throws UpdateRequiredException.
 * Requests are written with a type field that names their subtype.
 */
package ru.evtatia.sdk.auth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.evtatia.sdk.auth.account.model.ChangePasswordConfirmEmail
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginEnrollmentRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginRequest
import ru.evtatia.sdk.auth.login.model.LoginProcessChooseAccount
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenResponse
import ru.evtatia.sdk.auth.model.ErrorPhoneIsSameAsCurrent
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySuccessResponse
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSuccess
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryResponse

/** Server answers of the auth flows parse into their process step or error. */
class AuthProtocolParsingTest {

    /**
     * The adapters registered on this instance are what the tests exercise.
     */
    private val gson = getGson()

    @Test
    fun answerWithStepParsesIntoThatStep() {
        // expireAt carries a +03:00 offset, which the test expects to survive parsing.
        val json = """{"process":{"step":"ChooseAccount","id":"p1","expireAt":"2030-01-02T03:04:05+03:00",
            "addToBackStack":true,"accounts":[{"uid":"u1"},{"uid":"u2"}]}}"""
        val response = gson.fromJson(json, LoginEnterIdentifierResponse::class.java)
        val process = (response as LoginEnterIdentifierSuccessResponse).process as LoginProcessChooseAccount
        assertEquals("p1", process.id)
        assertEquals(listOf("u1", "u2"), process.accounts.map { it.uid })
        // Plus three hours is 3 * 3600 = 10800 seconds, so the parsed date keeps its own offset
        // instead of being moved to UTC.
        assertEquals(3 * 3600, process.expireAt.offset.totalSeconds)
    }

    @Test
    fun answerWithErrorParsesIntoThatError() {
        val processing = gson.fromJson(
            """{"error":{"type":"ProcessingRequest","retryAfter":300}}""", LoginEnterIdentifierResponse::class.java
        )
        assertEquals(ErrorProcessingRequest(300), (processing as LoginEnterIdentifierErrorResponse).error)
        val sameAsCurrent = gson.fromJson(
            """{"error":{"type":"PhoneIsSameAsCurrent"}}""", MigrationSetYandexTokenResponse::class.java
        )
        // PhoneIsSameAsCurrent has no fields and parses to one shared object, so identity is
        // checked with assertSame.
        assertSame(ErrorPhoneIsSameAsCurrent, (sameAsCurrent as MigrationSetYandexTokenErrorResponse).error)
    }

    @Test
    fun terminalStepOfAnotherFlowParses() {
        val json = """{"process":{"step":"Success","id":"r1","expireAt":"2030-01-02T03:04:05Z","addToBackStack":false,
            "accessToken":"tok"},"tmxSessionId":null}"""
        // Read as PasswordRecoveryResponse, step Success becomes PasswordRecoveryProcessSuccess
        // with its access token, and an explicit null tmxSessionId is accepted.
        val response = gson.fromJson(json, PasswordRecoveryResponse::class.java) as PasswordRecoverySuccessResponse
        assertEquals("tok", (response.process as PasswordRecoveryProcessSuccess).accessToken)
    }

    @Test
    fun passwordChangeStepParses() {
        val json = """{"process":{"step":"ConfirmEmail","id":"c1","expireAt":"2030-01-02T03:04:05Z","addToBackStack":true,
            "validUntil":"2030-01-02T03:09:05Z","nextResendFrom":"2030-01-02T03:05:05Z","secretLength":6,"attemptsLeft":3,
            "email":"a@b.ru"}}"""
        val response = gson.fromJson(json, PasswordChangeEnterPasswordResponse::class.java)
        val process = (response as PasswordChangeEnterPasswordSuccessResponse).process as ChangePasswordConfirmEmail
        assertEquals("a@b.ru", process.email)
        assertEquals(6, process.secretLength)
    }

    /**
     * A step outside the known set is expected to throw rather than parse into some default
     * process.
     */
    @Test(expected = UpdateRequiredException::class)
    fun unknownStepRequiresAnUpdate() {
        gson.fromJson(
            """{"process":{"step":"SomethingNew","id":"p1","expireAt":"2030-01-02T03:04:05Z","addToBackStack":false}}""",
            LoginEnterIdentifierResponse::class.java
        )
    }

    @Test
    fun requestIsWrittenAsItsSubtypeWithItsType() {
        // Serialising against the LoginRequest base type is expected to write the Enrollment type
        // name next to the subtype's own fields.
        val json = gson.toJsonTree(LoginEnrollmentRequest(enrollmentId = "e1", uid = "u1"), LoginRequest::class.java).asJsonObject
        assertEquals("Enrollment", json.get("type").asString)
        assertEquals("e1", json.get("enrollmentId").asString)
        assertTrue(json.has("uid"))
    }
}
