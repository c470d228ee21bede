/*
 * Registers InitQuestionsViewModel for Hilt view model lookup with two Dagger modules. BindsModule
 * maps its class name to the ViewModel instance, and KeyModule adds that same class name to a set
 * of strings.
 */
package center.easylife.ui.init_profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InitQuestionsViewModel_HiltModules {
  private InitQuestionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("center.easylife.ui.init_profile.InitQuestionsViewModel")
    public abstract ViewModel binds(InitQuestionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey text on binds character for character, so the set entry and the map
      // key line up.
      return "center.easylife.ui.init_profile.InitQuestionsViewModel";
    }
  }
}
