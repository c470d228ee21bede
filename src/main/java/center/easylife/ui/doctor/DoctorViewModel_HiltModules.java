/*
 * Registers DoctorViewModel for Hilt view model lookup through two Dagger modules. BindsModule
 * maps the class name to the ViewModel instance, and KeyModule adds that same name to a string
 * set.
 */
package center.easylife.ui.doctor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DoctorViewModel_HiltModules {
  private DoctorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("center.easylife.ui.doctor.DoctorViewModel")
    public abstract ViewModel binds(DoctorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey text on binds, so the string set and the ViewModel map name the
      // same entry.
      return "center.easylife.ui.doctor.DoctorViewModel";
    }
  }
}
