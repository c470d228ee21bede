/*
 * Hilt modules that register SplashViewModel. BindsModule maps the fully qualified class name to
 * the injected instance as a ViewModel, and KeyModule adds the same name to a string set. The key
 * in the set matches the key in the map, so a lookup by key finds the binding.
 */
package center.easylife.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "center.easylife.ui.main.SplashViewModel"
    )
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "center.easylife.ui.main.SplashViewModel";
    }
  }
}
