/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package ru.evtatia.sdk.kassa.payments.unbind.di;

import dagger.Module;

@Module
public final class UnbindModule {

}
