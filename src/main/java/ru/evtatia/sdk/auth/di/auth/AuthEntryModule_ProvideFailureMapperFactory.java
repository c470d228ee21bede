/*
 * Supplies a ResourceMapper by getting a Context from its provider and passing it to
 * AuthEntryModule's provideFailureMapper method, with a non-null check on the result.
 */
package ru.evtatia.sdk.auth.di.auth;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.utils.ResourceMapper;

public final class AuthEntryModule_ProvideFailureMapperFactory implements Factory<ResourceMapper> {
  public final AuthEntryModule module;

  public final Provider<Context> contextProvider;

  public AuthEntryModule_ProvideFailureMapperFactory(AuthEntryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceMapper get() {
    // A fresh Context is fetched on every call and the module method runs again each time, because
    // this class keeps no cached mapper.
    return provideFailureMapper(module, contextProvider.get());
  }

  public static AuthEntryModule_ProvideFailureMapperFactory create(AuthEntryModule module,
      Provider<Context> contextProvider) {
    return new AuthEntryModule_ProvideFailureMapperFactory(module, contextProvider);
  }

  public static ResourceMapper provideFailureMapper(AuthEntryModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideFailureMapper(context));
  }
}
