/*
 * Adapts PaymentOptionInfoHelper.map into a two-argument function by fixing the Context and
 * customerId given at construction.
 */
package ru.evtatia.sdk.kassa.payments.contract.di

import android.content.Context
import ru.evtatia.sdk.kassa.payments.extensions.PaymentOptionInfoHelper
import ru.evtatia.sdk.kassa.payments.model.PaymentOption
import ru.evtatia.sdk.kassa.payments.model.PaymentOptionInfo

class PaymentOptionInfoMapper(
    private val context: Context,
    private val customerId: String?,
) : (PaymentOption, PaymentOptionInfo?) -> PaymentOptionInfo {
    /**
     * A null paymentOptionInfo is passed to the helper unchanged, so the result for null is
     * whatever map produces.
     */
    override fun invoke(paymentOption: PaymentOption, paymentOptionInfo: PaymentOptionInfo?): PaymentOptionInfo =
        PaymentOptionInfoHelper.map(paymentOption, context, customerId, paymentOptionInfo)
}
