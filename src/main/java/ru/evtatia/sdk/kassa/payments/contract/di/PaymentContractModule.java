/*
 * Declares an empty Dagger module, which adds no bindings to any component that includes it.
 */
package ru.evtatia.sdk.kassa.payments.contract.di;

@dagger.Module
public final class PaymentContractModule {
}
