/*
 * Supplies a ResourceMapper to a Dagger graph by handing the module's provideFailureMapper a
 * Context taken from the injected provider. The get path and the static helper share one rule: a
 * null result from the module throws rather than being returned.
 */
package ru.evtatia.sdk.auth.di.account;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.utils.ResourceMapper;

public final class AccountEntryModule_ProvideFailureMapperFactory implements Factory<ResourceMapper> {
  public final AccountEntryModule module;

  public final Provider<Context> contextProvider;

  public AccountEntryModule_ProvideFailureMapperFactory(AccountEntryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceMapper get() {
    // The Context is fetched on every call, so each get asks the module afresh, and no mapper is
    // cached in this factory.
    return provideFailureMapper(module,contextProvider.get());
  }

  public static AccountEntryModule_ProvideFailureMapperFactory create(AccountEntryModule module,
      Provider<Context> contextProvider) {
    return new AccountEntryModule_ProvideFailureMapperFactory(module, contextProvider);
  }

  public static ResourceMapper provideFailureMapper(AccountEntryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFailureMapper(context));
  }
}
