/*
 * Adds AuthViewModel to the Hilt ViewModel multibindings. BindsModule puts it into a map of
 * ViewModel keyed by its class name, and KeyModule adds the same name to a set of strings.
 */
package center.easylife.ui.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
    private AuthViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * This adds no construction code. The map entry is filled from the AuthViewModel binding,
         * such as the one AuthViewModel_Factory builds.
         */
        @Binds
        @IntoMap
        @StringKey("center.easylife.ui.auth.AuthViewModel")
        public abstract ViewModel binds(AuthViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // This is the same string as the map key above. Keep the two in step if the class
            // moves or is renamed.
            return "center.easylife.ui.auth.AuthViewModel";
        }
    }
}
