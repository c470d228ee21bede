/*
 * Exchanges a transfer id for an access token through the auth library's repository and maps the
 * outcome to a MoneyAuth action: a failure becomes AuthFailed and a success becomes Authorized.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.transferData.TransferDataRepository
import ru.evtatia.sdk.kassa.payments.metrics.TransferDataLoginType

internal class UserAuthTransferDataSource(
    private val transferDataRepository: TransferDataRepository
) : TransferDataSource {

    override suspend fun getTransferData(
        transferId: String
    ): MoneyAuth.Action = when(val result = transferDataRepository.getData(transferId)) {
        is Result.Fail -> MoneyAuth.Action.AuthFailed
        is Result.Success -> {
            // Only the token is known here, so the account and session id are null, and the login
            // type is recorded as transfer-data.
            MoneyAuth.Action.Authorized(
                accessToken = result.value,
                userAccount = null,
                tmxSessionId = null,
                reporterToken = TransferDataLoginType()
            )
        }
    }
}
