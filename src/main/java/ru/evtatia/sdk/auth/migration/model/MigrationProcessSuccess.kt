/*
 * Describes a successful migration step as a Gson-mapped object: the base MigrationProcess fields
 * id, expireAt and addToBackStack, plus an access token and a binding result.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.account.socialAccount.model.BindSocialAccountResult

/**
 * Only bindSocialAccountResult is declared nullable, and every JSON key equals its property name.
 */
internal data class MigrationProcessSuccess(
    @SerializedName(value = "id")
    override val id: String,
    @SerializedName(value = "expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName(value = "addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName(value = "accessToken")
    val accessToken: String,
    @SerializedName(value = "bindSocialAccountResult")
    val bindSocialAccountResult: BindSocialAccountResult?
) : MigrationProcess()
