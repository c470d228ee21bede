/*
 * Logs out through EvtaTiaAuth when given a token, but only if the payment parameters include the
 * YOO_MONEY method.
 */
package ru.evtatia.sdk.kassa.payments.contract.di

import android.content.Context
import ru.evtatia.sdk.auth.EvtaTiaAuth
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

/**
 * Action to logout from EvtaTia SDK.
 */
internal class LogoutEvtaTiaAction(
    private val paymentParameters: PaymentParameters,
    private val context: Context,
) : (String?) -> Unit {

    override fun invoke(accessToken: String?) {
        // A null token or a parameter set without YOO_MONEY makes the call a no-op.
        if (accessToken != null && paymentParameters.paymentMethodTypes
                .contains(PaymentMethodType.YOO_MONEY)
        ) {
            // The application context is used, whichever Context was injected.
            EvtaTiaAuth.logout(context.applicationContext, accessToken)
        }
    }
}
