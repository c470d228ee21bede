/*
 * Registers ProfileViewModel for Hilt view model lookup through two Dagger modules. BindsModule
 * maps the class name to the ViewModel instance, and KeyModule adds the same class name to a
 * string set.
 */
package center.easylife.ui.init_profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("center.easylife.ui.init_profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds so the key set and the ViewModel map agree.
      return "center.easylife.ui.init_profile.ProfileViewModel";
    }
  }
}
