/*
 * Exposes the ScheduleDoctorViewModel key string as a Dagger Factory. It calls KeyModule.provide
 * and turns a null result into a failure through checkNotNullFromProvides. The factory has no
 * fields, so create always returns the single instance held in InstanceHolder, which the JVM
 * initialises on first use.
 */
package center.easylife.ui.scheduledoctor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleDoctorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScheduleDoctorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ScheduleDoctorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ScheduleDoctorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleDoctorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
