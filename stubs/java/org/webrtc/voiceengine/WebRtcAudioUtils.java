// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc.voiceengine;

/** Switches for the software echo canceller, noise suppressor and gain control. */
public final class WebRtcAudioUtils {
    private static boolean noiseSuppressor;
    private static boolean acousticEchoCanceler;
    private static boolean automaticGainControl;

    private WebRtcAudioUtils() {
    }

    public static synchronized void setWebRtcBasedNoiseSuppressor(boolean enable) {
        noiseSuppressor = enable;
    }

    public static synchronized void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
        acousticEchoCanceler = enable;
    }

    public static synchronized void setWebRtcBasedAutomaticGainControl(boolean enable) {
        automaticGainControl = enable;
    }
}
