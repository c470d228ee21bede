/*
 * Creates RTCFactory objects for Dagger. get() pulls a Context from its provider and passes it
 * through newInstance to the RTCFactory constructor. Unlike NetworkStateManager_Factory, this
 * dependency is typed as Context rather than Application.
 */
package center.easylife.webrtc;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RTCFactory_Factory implements Factory<RTCFactory> {
  private final Provider<Context> appContextProvider;

  public RTCFactory_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public RTCFactory get() {
    return newInstance(appContextProvider.get());
  }

  public static RTCFactory_Factory create(Provider<Context> appContextProvider) {
    return new RTCFactory_Factory(appContextProvider);
  }

  public static RTCFactory newInstance(Context appContext) {
    return new RTCFactory(appContext);
  }
}
