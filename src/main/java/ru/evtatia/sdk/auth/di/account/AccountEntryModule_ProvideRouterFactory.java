/*
 * Supplies a Router from the module's provideRouter each time get is called; nothing is cached
 * here, so the module decides whether callers share one Router.
 */
package ru.evtatia.sdk.auth.di.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.router.Router;

public final class AccountEntryModule_ProvideRouterFactory implements Factory<Router> {
  public final AccountEntryModule module;

  public AccountEntryModule_ProvideRouterFactory(AccountEntryModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideRouter(module);
  }

  public static AccountEntryModule_ProvideRouterFactory create(AccountEntryModule module) {
    return new AccountEntryModule_ProvideRouterFactory(module);
  }

  public static Router provideRouter(AccountEntryModule instance) {
    // A null Router from the module fails here with an exception instead of propagating.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter());
  }
}
