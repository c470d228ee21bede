/*
 * Fixed payment options for the user-auth flow: authorization is always required and saving is
 * never allowed.
 */
package ru.evtatia.sdk.kassa.payments.userAuth.di;

import ru.evtatia.sdk.kassa.payments.payment.CheckPaymentAuthRequiredGateway;

public final class UserAuthPaymentOptions implements CheckPaymentAuthRequiredGateway {
    @Override
    public boolean isSaveAllowed() {
        return false;
    }

    @Override
    public boolean isAuthRequired() {
        return true;
    }
}
