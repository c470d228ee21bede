/*
 * Registers ScheduleDoctorViewModel with Dagger in two matching ways. BindsModule puts the
 * instance into a map of ViewModel keyed by the full class name, and KeyModule adds that same name
 * to a set of strings. The two literals must stay identical, or a key from the set will not find
 * its map entry.
 */
package center.easylife.ui.scheduledoctor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScheduleDoctorViewModel_HiltModules {
  private ScheduleDoctorViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("center.easylife.ui.scheduledoctor.ScheduleDoctorViewModel")
    public abstract ViewModel binds(ScheduleDoctorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "center.easylife.ui.scheduledoctor.ScheduleDoctorViewModel";
    }
  }
}
