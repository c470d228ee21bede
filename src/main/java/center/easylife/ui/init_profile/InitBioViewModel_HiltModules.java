/*
 * Registers InitBioViewModel for Hilt view model lookup through two Dagger modules. BindsModule
 * puts the instance into a ViewModel map under its class name, and KeyModule adds the same name to
 * a string set.
 */
package center.easylife.ui.init_profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InitBioViewModel_HiltModules {
  private InitBioViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("center.easylife.ui.init_profile.InitBioViewModel")
    public abstract ViewModel binds(InitBioViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds so both bindings refer to one view model.
      return "center.easylife.ui.init_profile.InitBioViewModel";
    }
  }
}
