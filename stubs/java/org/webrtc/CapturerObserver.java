// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc;

/** Told by a capturer when it starts and stops. */
public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    /**
     * The real interface also has onFrameCaptured.
     */
    void onCapturerStopped();
}
