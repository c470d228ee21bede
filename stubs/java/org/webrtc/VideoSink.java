// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc;

/** Whatever a video track is shown on (a renderer). */
public interface VideoSink {
}
