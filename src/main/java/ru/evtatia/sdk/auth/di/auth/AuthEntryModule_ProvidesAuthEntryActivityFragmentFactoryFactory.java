/*
 * Supplies an ActivityFragmentFactory that AuthEntryModule builds from a map linking classes to
 * fragment providers. Each get resolves the map provider again and hands the resulting map to the
 * module, whose result must not be null.
 */
package ru.evtatia.sdk.auth.di.auth;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.di.ActivityFragmentFactory;

public final class AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory implements Factory<ActivityFragmentFactory> {
  public final AuthEntryModule module;

  /**
   * Each map entry holds a Provider of Fragment rather than a Fragment, so the module receives a
   * way to create a fragment for each class, not ready instances.
   */
  public final Provider<Map<Class<?>, Provider<Fragment>>> fragmentMapProvider;

  public AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory(AuthEntryModule module,
      Provider<Map<Class<?>, Provider<Fragment>>> fragmentMapProvider) {
    this.module = module;
    this.fragmentMapProvider = fragmentMapProvider;
  }

  @Override
  public ActivityFragmentFactory get() {
    return providesAuthEntryActivityFragmentFactory(module, fragmentMapProvider.get());
  }

  public static AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory create(
      AuthEntryModule module,
      Provider<Map<Class<?>, Provider<Fragment>>> fragmentMapProvider) {
    return new AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory(module, fragmentMapProvider);
  }

  public static ActivityFragmentFactory providesAuthEntryActivityFragmentFactory(
      AuthEntryModule module, Map<Class<?>, Provider<Fragment>> fragmentMap) {
    return Preconditions.checkNotNullFromProvides(module.providesAuthEntryActivityFragmentFactory(fragmentMap));
  }
}
