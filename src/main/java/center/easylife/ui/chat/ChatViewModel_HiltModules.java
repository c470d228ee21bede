/*
 * Adds ChatViewModel to the Hilt ViewModel multibindings. BindsModule enters it into the ViewModel
 * map under its class name, and KeyModule puts that same name into a string set.
 */
package center.easylife.ui.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChatViewModel_HiltModules {
    private ChatViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * This adds no construction code. The map value comes from the ChatViewModel binding that
         * ChatViewModel_Factory builds.
         */
        @Binds
        @IntoMap
        @StringKey("center.easylife.ui.chat.ChatViewModel")
        public abstract ViewModel binds(ChatViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // This matches the map key above. If the class is renamed or moved, change both
            // strings together.
            return "center.easylife.ui.chat.ChatViewModel";
        }
    }
}
