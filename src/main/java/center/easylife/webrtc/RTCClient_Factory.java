/*
 * Creates RTCClient objects for Dagger from two providers, one for SignallingClient and one for
 * RTCFactory. Each get() resolves both providers, the signalling client first, and passes the
 * results through newInstance to the RTCClient constructor. create() builds the factory around the
 * given providers.
 */
package center.easylife.webrtc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RTCClient_Factory implements Factory<RTCClient> {
  private final Provider<SignallingClient> signallingClientProvider;

  private final Provider<RTCFactory> rtcFactoryProvider;

  public RTCClient_Factory(Provider<SignallingClient> signallingClientProvider,
      Provider<RTCFactory> rtcFactoryProvider) {
    this.signallingClientProvider = signallingClientProvider;
    this.rtcFactoryProvider = rtcFactoryProvider;
  }

  @Override
  public RTCClient get() {
    // Both dependencies are fetched anew on each call, so the new client shares them with other
    // consumers only if those bindings are scoped.
    return newInstance(signallingClientProvider.get(), rtcFactoryProvider.get());
  }

  public static RTCClient_Factory create(Provider<SignallingClient> signallingClientProvider,
      Provider<RTCFactory> rtcFactoryProvider) {
    return new RTCClient_Factory(signallingClientProvider, rtcFactoryProvider);
  }

  public static RTCClient newInstance(SignallingClient signallingClient, RTCFactory rtcFactory) {
    return new RTCClient(signallingClient, rtcFactory);
  }
}
