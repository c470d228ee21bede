// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc;

import android.content.Context;
import java.util.Arrays;
import java.util.List;

/** Captures from one of the device's cameras into a video source; it can switch to the next camera. */
public class CameraVideoCapturer {
    /** Told about camera events. */
    public interface CameraEventsHandler {
    }

    /** Told when a camera switch is done. */
    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    private final Camera2Enumerator enumerator;
    String deviceName;
    private CapturerObserver observer;
    int width;
    int height;
    int framerate;
    boolean capturing;

    CameraVideoCapturer(Camera2Enumerator enumerator, String deviceName) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
    }

    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        observer = capturerObserver;
    }

    /**
     * Reports a start at once without opening a camera. The real capturer reports it
     * asynchronously once the camera has opened.
     */
    public void startCapture(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        capturing = true;
        if (observer != null) observer.onCapturerStarted(true);
    }

    public void stopCapture() {
        if (capturing && observer != null) observer.onCapturerStopped();
        capturing = false;
    }

    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        List<String> names = Arrays.asList(enumerator.getDeviceNames());
        if (names.size() < 2) {
            if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchError("No camera to switch to");
            return;
        }
        deviceName = names.get((names.indexOf(deviceName) + 1) % names.size());
        if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(deviceName));
    }

    public void dispose() {
        stopCapture();
        observer = null;
    }
}
