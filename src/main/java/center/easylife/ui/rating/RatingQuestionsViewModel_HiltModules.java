/*
 * Hilt modules that register RatingQuestionsViewModel. BindsModule places it in the map of
 * ViewModel bindings under "center.easylife.ui.rating.RatingQuestionsViewModel", and KeyModule
 * contributes the same string to a key set. Since both strings are identical, a key from the set
 * locates its map entry.
 */
package center.easylife.ui.rating;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RatingQuestionsViewModel_HiltModules {
  private RatingQuestionsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "center.easylife.ui.rating.RatingQuestionsViewModel"
    )
    public abstract ViewModel binds(RatingQuestionsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "center.easylife.ui.rating.RatingQuestionsViewModel";
    }
  }
}
