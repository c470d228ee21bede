/*
 * Dagger factory that produces the RatingQuestionsViewModel key string. It delegates to
 * KeyModule.provide() and rejects a null result. It has no fields, so create() always returns one
 * instance that the nested holder class builds lazily.
 */
package center.easylife.ui.rating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingQuestionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RatingQuestionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() ever returns null, since a @Provides method not marked
    // @Nullable must not yield null.
    return Preconditions.checkNotNullFromProvides(RatingQuestionsViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initialises this class, and so INSTANCE, only the first time create() reads it, which
  // gives a single lazily built instance without explicit locking.
  private static final class InstanceHolder {
    private static final RatingQuestionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RatingQuestionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
