/*
 * Turns any throwable from a Ktor request into an ApiException whose AppError carries text for the
 * user. interpret sorts the throwable by type. HTTP 4xx and 5xx response exceptions go to
 * formatResponseException. Network, certificate, empty-content and JSON syntax failures map to
 * fixed string resources, and anything else gets the default problem text. For response
 * exceptions, the body is decoded as an AppError and its message code is swapped for localized or
 * fixed text, and codes with no exact match go to fieldsRequiredOrDefaultMessage; the class holds
 * no state and uses the Context only to read string resources.
 */
package center.easylife.network

import android.content.Context

import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.ApiException
import center.easylife.data.model.AppError

import com.google.gson.JsonSyntaxException

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.bodyAsText

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.NoSuchElementException

import javax.net.ssl.SSLException

import kotlinx.serialization.decodeFromString

import timber.log.Timber

class KtorErrorInterpreter {

    /**
     * Suspends only because formatResponseException reads the response body. The when checks its
     * branches from top to bottom, so a throwable that matches more than one type takes the first
     * listed branch. Redirect responses give an AppError with no resource text, unlike every other
     * branch.
     */
    suspend fun interpret(context: Context, throwable: Throwable): ApiException {
        Timber.d("interpretExc: $throwable")
        return when (throwable) {
            is ClientRequestException -> formatResponseException(context, throwable)
            is ServerResponseException -> formatResponseException(context, throwable)
            is UnknownHostException -> ApiException(AppError(context.resources.getString(R.string.connection_problems)))
            is SocketTimeoutException -> ApiException(AppError(context.resources.getString(R.string.connection_problems)))
            is SSLException -> ApiException(AppError(context.resources.getString(R.string.certificate_problem)))
            is NoSuchElementException -> ApiException(AppError(context.resources.getString(R.string.no_content)))
            is JsonSyntaxException -> ApiException(AppError(context.resources.getString(R.string.default_problems)))
            is ConnectException -> ApiException(AppError(context.resources.getString(R.string.connection_problems)))
            is RedirectResponseException -> ApiException(AppError(""))
            else -> ApiException(AppError(context.resources.getString(R.string.default_problems)))
        }
    }

    /**
     * Accepts only response exceptions, since only these carry a response whose body may hold the
     * server's error code.
     */
    private suspend fun formatResponseException(context: Context, throwable: ResponseException): ApiException {
        // The status code is only logged. The mapping below works from the body message alone, so
        // a 400 and a 500 that carry the same code give the same text.
        val code = throwable.response.status.value

        // Any failure while reading or decoding the body, such as a non-JSON or empty body, is
        // caught and replaced by the default problem text. That text then still passes through the
        // mapping below like a server message would.
        var message = try {
            LocalDataStore.json.decodeFromString<AppError>(throwable.response.bodyAsText()).message
        } catch (exception: Exception) {
            Timber.d("parsing ErrorBody: ${exception.message}")
            context.resources.getString(R.string.default_problems)
        }
        Timber.d("formatException code: $code , message: $message")

        // Messages not listed here go to fieldsRequiredOrDefaultMessage, so any server text except the
        // "FIELDS_ARE_REQUIRED" family is replaced by the default problem text.
        // USER_IS_NOT_VERIFIED is kept as the raw code rather than localized.
        message = when (message) {
            "Demo session had already been taken" -> context.getString(R.string.demo_session_already_taken)
            "INTERNAL_SERVER_ERROR" -> context.getString(R.string.default_problems)
            "USER_IS_NOT_VERIFIED" -> "USER_IS_NOT_VERIFIED"
            "EMAIL_EXISTS" -> context.getString(R.string.email_exist)
            "INCORRECT_EMAIL_OR_PASSWORD" -> context.getString(R.string.incorrect_email_or_password)
            "USER_IS_NOT_MODERATED" -> context.getString(R.string.user_not_moderated)
            "USER_IS_NOT_ACTIVE" -> context.getString(R.string.user_not_active)
            "DUPLICATE_SESSION" -> context.getString(R.string.duplicate_session)
            "USER_NOT_FOUND" -> context.getString(R.string.user_does_not_exist)
            "DATE_TIME_IS_REQUIRED" -> context.getString(R.string.date_time_is_required)
            "SESSION_NOT_FOUND" -> context.getString(R.string.session_not_found)
            "CONFIRMATION_EMAIL_HAS_BEEN_SENT" -> context.getString(R.string.email_sent)
            "TOKEN_EXPIRED" -> context.getString(R.string.user_token_expired)
            "UNAUTHORIZED" -> context.getString(R.string.user_unauthorized)
            "FAILED_TO_PAY" -> context.getString(R.string.err_payment)
            "Required valid BIK (bank code)" -> context.getString(R.string.bank_code_not_valid)
            "Token has been sent" -> "Ссылка на изменение пароля отправлена на почту"
            "Token is invalid or has expired" -> "Токен на изменение неверен или истек по времени"
            "Psych doesn't have a free date" -> "Нет свободных сессий по указанному времени"
            "Date is busy" -> "Время уже занято"
            "DUPLICATE_PHONE" -> context.getString(R.string.duplicate_phone)
            "CLIENT_HAS_TARIFF" -> context.getString(R.string.client_has_tariff)
            "Required valid bank account" -> context.getString(R.string.bank_account_not_valid)
            "ITN_IS_NOT_VALID" -> context.getString(R.string.itn_not_valid)
            else -> fieldsRequiredOrDefaultMessage(context, message)
        }
        return ApiException(AppError(message))
    }

    /**
     * Messages containing "FIELDS_ARE_REQUIRED" get the localized prefix prepended;
     * anything else falls back to the default problem text.
     */
    private fun fieldsRequiredOrDefaultMessage(context: Context, message: String): String {
        // The match is a case-sensitive substring test. A server message such as
        // "FIELDS_ARE_REQUIRED: email" matches, and the result is the localized prefix followed by
        // the whole original text, code included.
        val match = message.contains("FIELDS_ARE_REQUIRED")
        return if (match) context.getString(R.string.fields_are_required) + message
        else context.getString(R.string.default_problems)
    }
}
