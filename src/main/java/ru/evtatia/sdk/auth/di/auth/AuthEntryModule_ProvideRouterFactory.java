/*
 * Supplies the Router from AuthEntryModule.provideRouter, which needs no dependencies, calling the
 * module on every get and rejecting a null result.
 */
package ru.evtatia.sdk.auth.di.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.router.Router;

public final class AuthEntryModule_ProvideRouterFactory implements Factory<Router> {
  public final AuthEntryModule module;

  public AuthEntryModule_ProvideRouterFactory(AuthEntryModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideRouter(module);
  }

  public static AuthEntryModule_ProvideRouterFactory create(AuthEntryModule module) {
    return new AuthEntryModule_ProvideRouterFactory(module);
  }

  public static Router provideRouter(AuthEntryModule module) {
    // The static form lets callers get a Router from a module without building a factory instance.
    return Preconditions.checkNotNullFromProvides(module.provideRouter());
  }
}
