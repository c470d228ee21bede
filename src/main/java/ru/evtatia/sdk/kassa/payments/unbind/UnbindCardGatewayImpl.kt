/*
 * Unbinding gateway whose unbindCard never reads bindingId, so every caller gets the same
 * ProcessResultSuccess wrapping the UnbindResult object.
 */
package ru.evtatia.sdk.kassa.payments.unbind

import ru.evtatia.sdk.kassa.payments.model.ConfigLoadResult
import ru.evtatia.sdk.kassa.payments.model.UnbindResult
import ru.evtatia.sdk.kassa.payments.payment.unbindCard.UnbindCardGateway

internal class UnbindCardGatewayImpl : UnbindCardGateway {
    // Always reports success without doing any work
    override fun unbindCard(bindingId: String): ConfigLoadResult<UnbindResult> {
        return ConfigLoadResult.ProcessResultSuccess(UnbindResult)
    }
}
