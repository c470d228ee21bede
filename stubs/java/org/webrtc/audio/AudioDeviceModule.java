// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc.audio;

/** The device's microphone and speaker as WebRTC uses them. */
public interface AudioDeviceModule {
    void release();
}
