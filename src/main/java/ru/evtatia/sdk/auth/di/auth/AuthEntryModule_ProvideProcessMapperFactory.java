/*
 * Supplies a ProcessMapper directly from AuthEntryModule.provideProcessMapper, which takes no
 * inputs. The constructor and create only store the module, and each get call asks the module
 * again.
 */
package ru.evtatia.sdk.auth.di.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.router.ProcessMapper;

public final class AuthEntryModule_ProvideProcessMapperFactory implements Factory<ProcessMapper> {
  public final AuthEntryModule module;

  public AuthEntryModule_ProvideProcessMapperFactory(AuthEntryModule module) {
    this.module = module;
  }

  @Override
  public ProcessMapper get() {
    return provideProcessMapper(module);
  }

  public static AuthEntryModule_ProvideProcessMapperFactory create(AuthEntryModule module) {
    return new AuthEntryModule_ProvideProcessMapperFactory(module);
  }

  public static ProcessMapper provideProcessMapper(AuthEntryModule module) {
    // Throws NullPointerException if the module returns null, rather than passing null on.
    return Preconditions.checkNotNullFromProvides(module.provideProcessMapper());
  }
}
