/*
 * Login step, read from JSON by Gson through the serialized names, that waits for an OAuth code
 * from the given provider.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthCodeParameters
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * The provider and code parameters are declared non-null and belong only to this step, next to the
 * id, expireAt and addToBackStack shared by every LoginProcess.
 */
internal data class LoginProcessEnterOauthCode(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("oauthService")
    val oauthService: OauthServiceProvider,
    @SerializedName("oauthCodeParameters")
    val oauthCodeParameters: OauthCodeParameters,
) : LoginProcess()
