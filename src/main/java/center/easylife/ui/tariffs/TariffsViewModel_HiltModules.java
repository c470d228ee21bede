/*
 * Registers TariffsViewModel with Dagger. BindsModule adds it to a ViewModel map keyed by the full
 * class name, and KeyModule adds the same name to a string set. Keep both literals identical, or
 * the set key will not match the map key.
 */
package center.easylife.ui.tariffs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TariffsViewModel_HiltModules {
  private TariffsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("center.easylife.ui.tariffs.TariffsViewModel")
    public abstract ViewModel binds(TariffsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "center.easylife.ui.tariffs.TariffsViewModel";
    }
  }
}
