/*
 * Builds one Ktor CIO client per config. Default headers and the base URL come from the config,
 * and JSON bodies go through a shared lenient Json. Debug configs log traffic through Timber. A
 * validator reads each non-2xx body once and decides which exception to throw.
 */
package ru.evtatia.sdk.signInApi

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.signInApi.error.ErrorResponse
import ru.evtatia.sdk.signInApi.error.RuleViolationError
import ru.evtatia.sdk.signInApi.error.RuleViolationException
import ru.evtatia.sdk.signInApi.error.TechnicalErrorException
import timber.log.Timber

/**
 * Builds the client of the sign-in server: every request goes to the configured host with the
 * bearer token and the optional headers; an unsuccessful answer is thrown as
 * RuleViolationException when it names a broken rule, else as TechnicalErrorException.
 */
internal object HttpClientFactory {

    /**
     * This single Json serves both content negotiation and the error reader. ignoreUnknownKeys
     * lets answers carry members the models do not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun createHttpClient(config: SignInSdkConfig): HttpClient = HttpClient(CIO) {
        // Ktor's built-in non-2xx exception is turned off, so the validator below decides what a
        // failed answer throws.
        expectSuccess = false
        defaultRequest {
            url(if ("://" in config.host) config.host else "https://${config.host}/")
            headers.append(HttpHeaders.Authorization, "Bearer ${config.token}")
            // Each optional header is added only when its config value is not null.
            config.userAgent?.let { headers.append(HttpHeaders.UserAgent, it) }
            config.applicationUserAgent?.let { headers.append("X-Application-User-Agent", it) }
            config.acceptLanguage?.let { headers.append(HttpHeaders.AcceptLanguage, it) }
        }
        install(ContentNegotiation) {
            json(json)
        }
        // LogLevel.ALL logs headers and bodies, under the SignInSdk tag, and this happens only
        // when isDebug is set.
        if (config.isDebug) {
            install(Logging) {
                level = LogLevel.ALL
                logger = object : Logger {
                    override fun log(message: String) = Timber.tag("SignInSdk").d(message)
                }
            }
        }
        HttpResponseValidator {
            validateResponse { response ->
                if (!response.status.isSuccess()) {
                    // The body is read as text once and used both for decoding and for the
                    // technical error message.
                    val text = response.bodyAsText()
                    // A body that does not fit the ErrorResponse shape throws during decoding, and
                    // either of the caught exceptions leaves rule null.
                    val rule = try {
                        json.decodeFromString<ErrorResponse<RuleViolationError>>(text).error.rule
                    } catch (e: SerializationException) {
                        null
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                    // A known rule gives RuleViolationException, and anything else gives
                    // TechnicalErrorException with the status and body, so a 500 with the body
                    // "oops" reads "500 oops".
                    throw rule?.let { RuleViolationException(it) }
                        ?: TechnicalErrorException("${response.status.value} $text")
                }
            }
        }
    }
}
