// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc;

/** Renderer settings. */
public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    /** Told about the frames a renderer shows. */
    public interface RendererEvents {
    }
}
