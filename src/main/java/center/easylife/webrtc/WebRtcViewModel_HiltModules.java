/*
 * Registers WebRtcViewModel with Hilt's view-model lookup. BindsModule binds the instance into a
 * map of ViewModel keyed by its fully qualified class name, and KeyModule contributes the same
 * name to a string set.
 */
package center.easylife.webrtc;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebRtcViewModel_HiltModules {
  private WebRtcViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("center.easylife.webrtc.WebRtcViewModel")
    public abstract ViewModel binds(WebRtcViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the @StringKey on BindsModule.binds exactly, so that the set entry
      // matches a key in the map.
      return "center.easylife.webrtc.WebRtcViewModel";
    }
  }
}
