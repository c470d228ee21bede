/*
 * Makes the TariffsViewModel key string available as a Dagger Factory. It calls KeyModule.provide
 * and fails on null via checkNotNullFromProvides. Being stateless, it is shared: create returns
 * the one instance that InstanceHolder builds on first access.
 */
package center.easylife.ui.tariffs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TariffsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TariffsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TariffsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TariffsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TariffsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
