/*
 * Hands Dagger the DoctorViewModel key string. Both get() and the static provide() read
 * KeyModule.provide() and pass the result through checkNotNullFromProvides, which fails on null.
 */
package center.easylife.ui.doctor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoctorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DoctorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DoctorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java loads this holder only when create() first runs, so the single shared factory is built
   * lazily.
   */
  private static final class InstanceHolder {
    private static final DoctorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DoctorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
