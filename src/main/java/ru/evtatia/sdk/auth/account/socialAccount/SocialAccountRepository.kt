package ru.evtatia.sdk.auth.account.socialAccount

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountRequest
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * Calls that bind and unbind the account's social accounts on the auth server.
 */
internal interface SocialAccountRepository {

    /**
     * The answer is read as either an error or a success variant, chosen by the presence of an
     * "error" member.
     */
    suspend fun socialAccount(request: SocialAccountRequest): Result<ConnectSocialAccountResponse>

    /**
     * Unbinds the given service and returns the account as it stands afterwards.
     */
    suspend fun deleteSocialAccount(oauthService: OauthServiceProvider): Result<UserAccount>
}
