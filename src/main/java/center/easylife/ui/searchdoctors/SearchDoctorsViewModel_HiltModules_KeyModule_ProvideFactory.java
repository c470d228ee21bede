/*
 * Wraps the SearchDoctorsViewModel key string in a Dagger Factory. Both get and provide delegate
 * to KeyModule.provide, and a null result fails the checkNotNullFromProvides check. Because the
 * factory holds no state, create hands out one shared instance that InstanceHolder creates lazily
 * on first access.
 */
package center.easylife.ui.searchdoctors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchDoctorsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchDoctorsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchDoctorsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SearchDoctorsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchDoctorsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
