/*
 * Adds ReadOnlyChatViewModel to the Hilt ViewModel multibindings. BindsModule maps its class name
 * to the view model binding, and KeyModule contributes that same name to a string set.
 */
package center.easylife.ui.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReadOnlyChatViewModel_HiltModules {
    private ReadOnlyChatViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * This adds no construction code. The map value is supplied by the ReadOnlyChatViewModel
         * binding that ReadOnlyChatViewModel_Factory produces.
         */
        @Binds
        @IntoMap
        @StringKey("center.easylife.ui.chat.ReadOnlyChatViewModel")
        public abstract ViewModel binds(ReadOnlyChatViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // This has to stay identical to the map key above, so that both multibindings use the
            // same name for this view model.
            return "center.easylife.ui.chat.ReadOnlyChatViewModel";
        }
    }
}
