/*
 * Supplies Dagger with the InitQuestionsViewModel key. Both get() and the static provide() call
 * KeyModule.provide() and run checkNotNullFromProvides on the result, and create() hands back one
 * shared factory.
 */
package center.easylife.ui.init_profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InitQuestionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InitQuestionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InitQuestionsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: Java creates INSTANCE the first time create() touches this class.
   */
  private static final class InstanceHolder {
    private static final InitQuestionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InitQuestionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
