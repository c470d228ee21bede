/*
 * Builds an ActivityFragmentFactory by passing the module a map from Class keys to fragment
 * providers. The map is taken from its own provider at each get call, and the module's result is
 * then checked for null before it is returned.
 */
package ru.evtatia.sdk.auth.di.account;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.di.ActivityFragmentFactory;

public final class AccountEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory implements Factory<ActivityFragmentFactory> {
  public final AccountEntryModule module;

  /**
   * Holds a provider of the whole map, so the map itself is read only when get runs, not when this
   * factory is created.
   */
  public final Provider<Map<Class<?>, Provider<Fragment>>> fragmentProvidersProvider;

  public AccountEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory(
      AccountEntryModule module,
      Provider<Map<Class<?>, Provider<Fragment>>> fragmentProvidersProvider) {
    this.module = module;
    this.fragmentProvidersProvider = fragmentProvidersProvider;
  }

  @Override
  public ActivityFragmentFactory get() {
    return providesAuthEntryActivityFragmentFactory(module,fragmentProvidersProvider.get());
  }

  public static AccountEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory create(
      AccountEntryModule module,
      Provider<Map<Class<?>, Provider<Fragment>>> fragmentProvidersProvider) {
    return new AccountEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory(module, fragmentProvidersProvider);
  }

  public static ActivityFragmentFactory providesAuthEntryActivityFragmentFactory(
      AccountEntryModule instance,
      Map<Class<?>, Provider<Fragment>> fragmentProviders) {
    // Throws when the module returns null, so get never yields a null ActivityFragmentFactory.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthEntryActivityFragmentFactory(fragmentProviders));
  }
}
