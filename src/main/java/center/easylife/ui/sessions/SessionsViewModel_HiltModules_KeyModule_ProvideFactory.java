/*
 * Provides the SessionsViewModel key string as a Dagger Factory. It delegates to
 * KeyModule.provide, and checkNotNullFromProvides rejects a null return. With no fields to hold,
 * create returns the one instance that the InstanceHolder class creates when it is first loaded.
 */
package center.easylife.ui.sessions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SessionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SessionsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SessionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
