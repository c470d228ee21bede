/*
 * Registers InitSelectDoctorViewModel for Hilt view model lookup using two Dagger modules.
 * BindsModule stores the instance in a ViewModel map keyed by its class name, and KeyModule puts
 * the same class name into a string set.
 */
package center.easylife.ui.init_profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InitSelectDoctorViewModel_HiltModules {
  private InitSelectDoctorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("center.easylife.ui.init_profile.InitSelectDoctorViewModel")
    public abstract ViewModel binds(InitSelectDoctorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Uses the same text as the StringKey on binds so the set entry names the mapped view model.
      return "center.easylife.ui.init_profile.InitSelectDoctorViewModel";
    }
  }
}
