/*
 * Gives Dagger the InitBioViewModel key string by calling KeyModule.provide() and checking the
 * result with checkNotNullFromProvides. create() returns one shared factory.
 */
package center.easylife.ui.init_profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InitBioViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InitBioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InitBioViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java initializes this holder on first use, so the shared factory is built only once create()
   * is called.
   */
  private static final class InstanceHolder {
    private static final InitBioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InitBioViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
