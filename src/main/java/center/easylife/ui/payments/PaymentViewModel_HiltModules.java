/*
 * Hilt modules that register PaymentViewModel. BindsModule adds it to the map of ViewModel
 * bindings under the key "center.easylife.ui.payments.PaymentViewModel", and KeyModule contributes
 * the same string to a set. Matching keys in the set and the map let the binding be found by key.
 */
package center.easylife.ui.payments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "center.easylife.ui.payments.PaymentViewModel"
    )
    public abstract ViewModel binds(PaymentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This string is the key for the map entry above, so the two must change together.
     */
    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "center.easylife.ui.payments.PaymentViewModel";
    }
  }
}
