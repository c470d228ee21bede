/*
 * Hilt modules that register MainViewModel. BindsModule puts it into the map of ViewModel bindings
 * under its fully qualified class name, and KeyModule adds that same string to a set of keys.
 * Because the two strings are identical, a key taken from the set finds its entry in the map.
 */
package center.easylife.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "center.easylife.ui.main.MainViewModel"
    )
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Renaming or moving the class means changing this string and the map key together.
     */
    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "center.easylife.ui.main.MainViewModel";
    }
  }
}
