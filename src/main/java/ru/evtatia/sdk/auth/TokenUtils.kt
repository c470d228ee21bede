package ru.evtatia.sdk.auth

import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import ru.evtatia.sdk.auth.crypt.ApiKeyProvider
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/**
 * The Authorization header of the auth calls: the client id and the server time in epoch seconds,
 * signed with HMAC-SHA256 under the API key, so a header is valid only near the moment it was made.
 */
internal object TokenUtils {

    fun generateTokenHeader(
        apiKeyProvider: ApiKeyProvider,
        clientAppParams: ClientAppParams,
        serverTimeRepository: ServerTimeRepository
    ): String {
        // With client id "app" at epoch second 1000, the payload is "app:1000".
        val payload = "${clientAppParams.clientId}:${serverTimeRepository.currentDateTime.toEpochSecond()}"
        val mac = Mac.getInstance("HmacSHA256")
        // The key is the UTF-8 bytes of the API key string, which is Kotlin's default for
        // toByteArray.
        mac.init(SecretKeySpec(apiKeyProvider.apiKey.toByteArray(), "HmacSHA256"))
        // This is standard Base64 with padding, so the signature can contain '+', '/' and '='.
        val signature = Base64.getEncoder().encodeToString(mac.doFinal(payload.toByteArray()))
        return "Token $payload:$signature"
    }
}
