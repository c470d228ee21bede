/*
 * Provides Dagger with the InitSelectDoctorViewModel key string. Both get() and the static
 * provide() take KeyModule.provide() and pass it through checkNotNullFromProvides, and create()
 * always returns the one shared factory.
 */
package center.easylife.ui.init_profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InitSelectDoctorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InitSelectDoctorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InitSelectDoctorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared factory is built on the first create() call, when Java initializes this holder
   * class.
   */
  private static final class InstanceHolder {
    private static final InitSelectDoctorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InitSelectDoctorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
