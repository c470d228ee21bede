/*
 * Hands out the class-name string from ReadOnlyChatViewModel_HiltModules.KeyModule.provide()
 * through one shared factory object.
 */
package center.easylife.ui.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadOnlyChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static ReadOnlyChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // checkNotNullFromProvides throws if provide() returns null. Each call reads the module
        // method again, with no caching here.
        return Preconditions.checkNotNullFromProvides(ReadOnlyChatViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * INSTANCE is built the first time create() reads it, and JVM class initialization makes sure
     * it is built only once.
     */
    private static final class InstanceHolder {
        private static final ReadOnlyChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReadOnlyChatViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
