/*
 * Hilt modules that register PickSessionViewModel. BindsModule enters it into the map of ViewModel
 * bindings under its fully qualified class name, and KeyModule adds that name to a set of strings.
 * The set entry and the map key are the same text, so a lookup by key reaches the binding.
 */
package center.easylife.ui.picksession;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PickSessionViewModel_HiltModules {
  private PickSessionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "center.easylife.ui.picksession.PickSessionViewModel"
    )
    public abstract ViewModel binds(PickSessionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "center.easylife.ui.picksession.PickSessionViewModel";
    }
  }
}
