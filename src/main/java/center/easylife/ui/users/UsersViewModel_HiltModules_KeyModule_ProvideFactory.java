/*
 * Supplies the UsersViewModel key string as a Dagger Factory. Both get() and the static provide()
 * call KeyModule.provide() and reject a null result through checkNotNullFromProvides. create()
 * returns one shared instance held in InstanceHolder.
 */
package center.easylife.ui.users;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UsersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UsersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UsersViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only on the first call to create(), so INSTANCE is built
   * lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final UsersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UsersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
