/*
 * Dagger factory that supplies the PickSessionViewModel key string by calling KeyModule.provide()
 * and checking that the result is not null. It has no state, so every create() returns one shared
 * instance, built lazily by the nested holder class.
 */
package center.easylife.ui.picksession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PickSessionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PickSessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, because a @Provides
    // method without @Nullable may not yield null.
    return Preconditions.checkNotNullFromProvides(PickSessionViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialised by the JVM only on first access from create(), so INSTANCE is
  // built once, when first needed.
  private static final class InstanceHolder {
    private static final PickSessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickSessionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
