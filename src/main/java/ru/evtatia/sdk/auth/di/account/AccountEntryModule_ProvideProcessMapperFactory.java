/*
 * Supplies a ProcessMapper by calling the module's no-argument provideProcessMapper, either
 * through an instance made with create or directly through the static helper.
 */
package ru.evtatia.sdk.auth.di.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.router.ProcessMapper;

public final class AccountEntryModule_ProvideProcessMapperFactory implements Factory<ProcessMapper> {
  public final AccountEntryModule module;

  public AccountEntryModule_ProvideProcessMapperFactory(AccountEntryModule module) {
    this.module = module;
  }

  @Override
  public ProcessMapper get() {
    return provideProcessMapper(module);
  }

  public static AccountEntryModule_ProvideProcessMapperFactory create(AccountEntryModule module) {
    return new AccountEntryModule_ProvideProcessMapperFactory(module);
  }

  public static ProcessMapper provideProcessMapper(AccountEntryModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideProcessMapper());
  }
}
