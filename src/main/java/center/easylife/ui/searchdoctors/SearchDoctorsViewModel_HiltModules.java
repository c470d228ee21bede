/*
 * Registers SearchDoctorsViewModel with Dagger. BindsModule maps the full class name to the view
 * model as a ViewModel, and KeyModule contributes the same name to a string set. Renaming or
 * moving the class requires updating both literals together so the set key still matches the map
 * key.
 */
package center.easylife.ui.searchdoctors;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchDoctorsViewModel_HiltModules {
  private SearchDoctorsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("center.easylife.ui.searchdoctors.SearchDoctorsViewModel")
    public abstract ViewModel binds(SearchDoctorsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "center.easylife.ui.searchdoctors.SearchDoctorsViewModel";
    }
  }
}
