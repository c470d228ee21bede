/*
 * Wraps the backend's REST endpoints as suspend functions, each of which builds a URL from
 * baseUrl, sends the request through the injected Ktor client and decodes the body as an
 * ApiResponse of the expected payload type. Every call goes through getResultKtor, which turns the
 * decoded response into a SUCCESS ApiResource, or any thrown Exception into an ERROR one via
 * KtorErrorInterpreter, so callers check a status instead of catching. Image and avatar uploads
 * use a second, lazily built CIO client and send multipart bodies while logging their progress. No
 * state is kept between calls beyond the two clients and baseUrl.
 */
package center.easylife.network

import android.content.Context
import android.util.Log

import center.easylife.data.LocalDataStore
import center.easylife.data.model.ApiResource
import center.easylife.data.model.ApiResponse
import center.easylife.data.model.AuthResponse
import center.easylife.data.model.ClientResponse
import center.easylife.data.model.CommonResponse
import center.easylife.data.model.CreditCardId
import center.easylife.data.model.CreditCardToken
import center.easylife.data.model.DoctorFull
import center.easylife.data.model.DoctorFullResponse
import center.easylife.data.model.DoctorResponse
import center.easylife.data.model.DoctorsSelection
import center.easylife.data.model.DoctorsSelectionResponse
import center.easylife.data.model.FindDoctorsResponse
import center.easylife.data.model.FreeTime
import center.easylife.data.model.LoginRequest
import center.easylife.data.model.NewSession
import center.easylife.data.model.PayConfirmation
import center.easylife.data.model.PaymentTariffRequest
import center.easylife.data.model.PaymentsResponse
import center.easylife.data.model.ReviewList
import center.easylife.data.model.Session
import center.easylife.data.model.SessionDialog
import center.easylife.data.model.SessionsResponse
import center.easylife.data.model.UpdateSession
import center.easylife.data.model.UpdateTariffs
import center.easylife.data.model.User
import center.easylife.data.model.UserResponse

import dagger.hilt.android.qualifiers.ApplicationContext

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.encodeToJsonElement

@Singleton
class ApiService @Inject constructor(
    @ApplicationContext private val appContext: Context,
    internal val client: HttpClient
) {
    /**
     * Computed once per instance and prefixed to every endpoint path below, including the uploads
     * on the separate client, so changing it redirects all requests.
     */
    internal val baseUrl = center.easylife.utils.GlobalValues.serverUrl("https://app.counseling-platform.example/api/v1")

    /**
     * The type argument of body() is inferred as ApiResponse<AuthResponse>, because getResultKtor
     * expects an ApiResponse<T> and the return type fixes T; every method below relies on the same
     * inference.
     */
    suspend fun signIn(loginRequest: LoginRequest): ApiResource<AuthResponse> {
        return getResultKtor { client.post("$baseUrl/auth/signin") { setBody(loginRequest) }.body() }
    }

    suspend fun signupUser(user: User): ApiResource<String> {
        return getResultKtor { client.post("$baseUrl/auth/client/signup") { setBody(user) }.body() }
    }

    suspend fun signupDoctor(doctorFull: DoctorFull): ApiResource<String> {
        return getResultKtor { client.post("$baseUrl/auth/psych/signup") { setBody(doctorFull) }.body() }
    }

    /**
     * The email is interpolated straight into the last path segment rather than sent as a query
     * parameter or body.
     */
    suspend fun resendConfirmEmail(email: String): ApiResource<Unit> {
        return getResultKtor { client.get("$baseUrl/auth/resend-confirm-email/${email}").body() }
    }

    suspend fun updateUser(user: User): ApiResource<Unit> {
        return getResultKtor { client.patch("$baseUrl/client") { setBody(user) }.body() }
    }

    /**
     * updateDoctor, updateFreeTime and updatePacketTariffs all PATCH the same /psych path and
     * differ only in the body they send; all three decode a DoctorResponse.
     */
    suspend fun updateDoctor(doctorFull: DoctorFull): ApiResource<DoctorResponse> {
        return getResultKtor { client.patch("$baseUrl/psych") { setBody(doctorFull) }.body() }
    }

    suspend fun forgotPassword(email: String): ApiResource<Unit> {
        return getResultKtor { client.get("$baseUrl/auth/forgot-password/${email}").body() }
    }

    suspend fun deleteAccount(): ApiResource<String> {
        return getResultKtor { client.delete("$baseUrl/auth").body() }
    }

    /**
     * The body is first turned into a JsonElement with LocalDataStore.jsonEncodeDefaults, so that
     * Json instance's settings, not the client's own serializer, decide which FreeTime fields are
     * written.
     */
    suspend fun updateFreeTime(freeTime: FreeTime): ApiResource<DoctorResponse> {
        return getResultKtor { client.patch("$baseUrl/psych") {
            setBody(LocalDataStore.jsonEncodeDefaults.encodeToJsonElement(freeTime))
        }.body() }
    }

    suspend fun updatePacketTariffs(tariffList: UpdateTariffs): ApiResource<DoctorResponse> {
        return getResultKtor { client.patch("$baseUrl/psych") {
            setBody(LocalDataStore.jsonEncodeDefaults.encodeToJsonElement(tariffList))
        }.body() }
    }

    // Get
    suspend fun getUser(): ApiResource<UserResponse> {
        // Same /auth/me endpoint as getDoctor(); only the type the body is decoded into differs,
        // and the caller chooses which one to use.
        return getResultKtor { client.get("$baseUrl/auth/me").body() }
    }


    suspend fun getDoctor(): ApiResource<DoctorFullResponse> {
        return getResultKtor { client.get("$baseUrl/auth/me").body() }
    }

    /**
     * This overload is picked by its id argument and reads a client by id, not the signed-in
     * account.
     */
    suspend fun getUser(id: String): ApiResource<ClientResponse> {
        return getResultKtor { client.get("$baseUrl/client/$id").body() }
    }

    suspend fun getDoctor(id: String): ApiResource<DoctorResponse> {
        return getResultKtor { client.get("$baseUrl/psych/$id").body() }
    }

    suspend fun getSimilarDoctors(): ApiResource<DoctorsSelectionResponse> {
        return getResultKtor { client.get("$baseUrl/psych/similar").body() }
    }

    suspend fun selectDoctors(doctorsSelection: DoctorsSelection): ApiResource<DoctorsSelectionResponse> {
        return getResultKtor { client.post("$baseUrl/psych/selection") {
            setBody(doctorsSelection)
        }.body() }
    }

    // Find
    suspend fun findAllDoctors(
        page: Int,
        limit: Int,
        sort: String? = "-createdAt",
        text: String?,
        gender: String?,
        troubles: String?,
        available: String?
    ): ApiResource<FindDoctorsResponse> {
        return getResultKtor {
            // Example: page=2, limit=20, sort left at its default and all filters null gives
            // "$baseUrl/psych?page=2&limit=20&sort=-createdAt".
            client.get("$baseUrl/psych") {
                // Ktor's parameter() skips null values, so any null filter, or an explicitly null
                // sort, is left out of the query string entirely.
                parameter("page", page)
                parameter("limit", limit)
                parameter("sort", sort)
                parameter("text", text)
                parameter("gender", gender)
                parameter("troubles", troubles)
                parameter("available", available)
            }.body()
        }
    }

    // Sessions
    suspend fun createSession(newSession: NewSession): ApiResource<PayConfirmation> {
        // Booking a session and buying a tariff both come back as a PayConfirmation rather than
        // the created object.
        return getResultKtor { client.post("$baseUrl/sessions") { setBody(newSession) }.body() }
    }

    suspend fun buyTariff(paymentTariff: PaymentTariffRequest): ApiResource<PayConfirmation> {
        return getResultKtor { client.post("$baseUrl/sessions/tariff") { setBody(paymentTariff) }.body() }
    }

    suspend fun updateSession(session: UpdateSession): ApiResource<Session> {
        return getResultKtor { client.patch("$baseUrl/sessions") { setBody(session) }.body() }
    }

    suspend fun getSession(id: String): ApiResource<Session> {
        return getResultKtor { client.get("$baseUrl/sessions/$id").body() }
    }

    suspend fun deleteSession(sessionId: String?): ApiResource<Session> {
        return getResultKtor { client.delete("$baseUrl/sessions/$sessionId").body() }
    }

    suspend fun getSessionDialog(sessionId: String?): ApiResource<SessionDialog> {
        return getResultKtor { client.get("$baseUrl/sessions/$sessionId/dialogs").body() }
    }

    // Payments
    suspend fun saveCard(paymentToken: String): ApiResource<PayConfirmation> {
        // The raw token is wrapped in a CreditCardToken so the body carries it as a named field
        // rather than a bare string.
        return getResultKtor { client.post("$baseUrl/client/save-credit-cards") {
            setBody(CreditCardToken(paymentToken))
        }.body() }
    }

    suspend fun deleteCard(paymentMethodId: String?): ApiResource<Unit> {
        // Removal is sent as a POST with a CreditCardId body, not as an HTTP DELETE.
        return getResultKtor { client.post("$baseUrl/client/delete-credit-cards") {
            setBody(CreditCardId(paymentMethodId))
        }.body() }
    }

    suspend fun setCardPrimary(paymentMethodId: String): ApiResource<String> {
        return getResultKtor { client.post("$baseUrl/client/primary-credit-cards") {
            setBody(CreditCardId(paymentMethodId))
        }.body() }
    }

    // Reviews
    suspend fun sendReviews(
        psychId: String?,
        reviews: ReviewList
    ): ApiResource<Unit> {
        // psychId is placed in the path, so the reviews list is tied to that psych's id on the
        // server side.
        return getResultKtor { client.post("$baseUrl/psych/$psychId/reviews") { setBody(reviews) }.body() }
    }

    suspend fun updateReviews(
        psychId: String?,
        reviewId: String?,
        reviews: ReviewList
    ): ApiResource<Unit> {
        return getResultKtor { client.post("$baseUrl/psych/$psychId/reviews") { setBody(reviews) }.body() }
    }

    suspend fun getReviews(
        psychId: String?,
        page: Int = 1,
        limit: Int = 10,
        sort: String? = "-createdAt"
    ): ApiResource<ReviewList> {
        // With the defaults the request is "?page=1&limit=10&sort=-createdAt"; a null sort is
        // dropped from the query.
        return getResultKtor { client.get("$baseUrl/psych/$psychId/reviews") {
            parameter("page", page)
            parameter("limit", limit)
            parameter("sort", sort)
        }.body() }
    }

    // Sessions
    suspend fun getSessions(
        page: Int = 1,
        limit: Int = 10,
        sort: String? = "-createdAt"
    ): ApiResource<SessionsResponse> {
        // Pages through sessions with the same page, limit and sort scheme as getReviews and the
        // same defaults.
        return getResultKtor { client.get("$baseUrl/sessions") {
            parameter("page", page)
            parameter("limit", limit)
            parameter("sort", sort)
        }.body() }
    }

    suspend fun getPayments(page: Int, limit: Int, sort: String? = "-createdAt"): ApiResource<PaymentsResponse> {
        // Unlike getSessions, page and limit have no defaults here and must be given by the
        // caller.
        return getResultKtor { client.get("$baseUrl/payments") {
            parameter("page", page)
            parameter("limit", limit)
            parameter("sort", sort)
        }.body() }
    }

    // Common
    suspend fun getCommon(): ApiResource<CommonResponse> {
        // Takes no arguments and reads the shared settings from common/settings.
        return getResultKtor { client.get("$baseUrl/common/settings").body() }
    }

    /**
     * Uses a separate CIO client instead of the injected one, so uploads get only
     * what ProvideHttpClientConfig applies, not whatever else the shared client was set up with. The
     * client is created on first use and reused for all uploads.
     */
    private val uploadClient: HttpClient by lazy {
        HttpClient(CIO) {
            ProvideHttpClientConfig(this)
        }
    }

    /**
     * Each file is read fully into memory with readBytes() and appended under the same "files"
     * field, so the body holds one part per file in list order; an empty list sends a multipart
     * body with no parts.
     */
    suspend fun uploadImages(files: List<File>): ApiResource<List<String>> {
        return getResultKtor {
            uploadClient.post("$baseUrl/common/upload-images") {
                setBody(MultiPartFormDataContent(formData {
                    files.forEach { file ->
                        append("files", file.readBytes(), Headers.build {
                            // Every part is labelled image/png whatever the file's real format.
                            append(HttpHeaders.ContentType, "image/png")
                            // This disposition carries the original file name, while the avatar
                            // uploads below use a forced ".png" suffix.
                            append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
                        })
                    }
                }))
                // The listener is called as the body is written and logs the running byte total
                // against the body's length; it only logs and does not affect the result.
                onUpload { bytesSentTotal, contentLength ->
                    Log.d("Upload", "Sent $bytesSentTotal bytes from $contentLength")
                }
            }.body()
        }
    }

    /**
     * Sends exactly one file to the same endpoint as uploadImages, so the result is still a list
     * of strings.
     */
    suspend fun uploadAvatar(file: File, fileName: String): ApiResource<List<String>> {
        return getResultKtor {
            uploadClient.post("$baseUrl/common/upload-images") {
                setBody(MultiPartFormDataContent(formData {
                    append("files", file.readBytes(), Headers.build {
                        append(HttpHeaders.ContentType, "image/png")
                        // The file's own name is ignored: for fileName "avatar" the part is sent
                        // as filename="avatar.png".
                        append(HttpHeaders.ContentDisposition, "filename=\"${fileName}.png\"")
                    })
                }))
                onUpload { bytesSentTotal, contentLength ->
                    Log.d("Upload", "Sent $bytesSentTotal bytes from $contentLength")
                }
            }.body()
        }
    }

    /**
     * Differs from uploadAvatar in endpoint (upload-avatar), in the part's field name ("avatar")
     * and in decoding a single String instead of a list.
     */
    suspend fun uploadAvatarNotAuth(file: File, fileName: String): ApiResource<String> {
        return getResultKtor {
            uploadClient.post("$baseUrl/common/upload-avatar") {
                setBody(MultiPartFormDataContent(formData {
                    append("avatar", file.readBytes(), Headers.build {
                        append(HttpHeaders.ContentType, "image/png")
                        append(HttpHeaders.ContentDisposition, "filename=\"${fileName}.png\"")
                    })
                }))
                onUpload { bytesSentTotal, contentLength ->
                    Log.d("Upload", "Sent $bytesSentTotal bytes from $contentLength")
                }
            }.body()
        }
    }

    /**
     * Runs the request block and maps its outcome onto ApiResource(status, data, message, error),
     * the single place where success and failure are told apart for every method above.
     */
    private suspend fun <T> getResultKtor(call: suspend () -> ApiResponse<T>): ApiResource<T> {
        return try {
            // The request and body() decoding both run inside call(), so a network failure and a
            // body that cannot be decoded into ApiResponse<T> both land in the catch below.
            val response = call()
            // The server's message is kept even on success, and the error slot is null.
            ApiResource(ApiResource.Status.SUCCESS, response.data, response.message, null)
        } catch (e: Exception) {
            // The interpreter receives the application context and the exception; its apiMessage
            // becomes the resource's message and the whole decoded error is kept as the fourth
            // field, while data stays null.
            val decodedError = KtorErrorInterpreter().interpret(
                appContext,
                e
            )
            ApiResource(
                ApiResource.Status.ERROR,
                null,
                decodedError.apiMessage,
                decodedError
            )
        }
    }
}
