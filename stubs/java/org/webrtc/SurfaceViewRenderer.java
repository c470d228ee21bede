// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

/** A view that shows the video tracks it is added to as a sink; it keeps its settings. */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    boolean mirror;
    boolean hardwareScaler;
    RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    boolean initialized;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    /**
     * Only sets a flag here. The real renderer starts drawing frames.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        initialized = true;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setEnableHardwareScaler(boolean enabled) {
        hardwareScaler = enabled;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void release() {
        initialized = false;
    }
}
