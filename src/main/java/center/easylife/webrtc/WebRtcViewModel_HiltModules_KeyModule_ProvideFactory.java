/*
 * Exposes the WebRtcViewModel key string as a Dagger Factory. Both get() and the static provide()
 * call KeyModule.provide() and throw if it returns null. create() returns one shared instance from
 * InstanceHolder.
 */
package center.easylife.webrtc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebRtcViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebRtcViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WebRtcViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE once, on the first call to create(), through this holder's class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final WebRtcViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebRtcViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
