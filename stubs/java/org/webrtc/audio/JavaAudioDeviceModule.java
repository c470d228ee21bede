// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc.audio;

import android.content.Context;

/** Audio device module with the hardware echo canceller and noise suppressor on or off. */
public class JavaAudioDeviceModule implements AudioDeviceModule {
    public static class Builder {
        private boolean useHardwareAcousticEchoCanceler = true;
        private boolean useHardwareNoiseSuppressor = true;

        public Builder setUseHardwareAcousticEchoCanceler(boolean use) {
            useHardwareAcousticEchoCanceler = use;
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean use) {
            useHardwareNoiseSuppressor = use;
            return this;
        }

        public AudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(useHardwareAcousticEchoCanceler, useHardwareNoiseSuppressor);
        }
    }

    final boolean useHardwareAcousticEchoCanceler;
    final boolean useHardwareNoiseSuppressor;
    boolean released;

    private JavaAudioDeviceModule(boolean useHardwareAcousticEchoCanceler, boolean useHardwareNoiseSuppressor) {
        this.useHardwareAcousticEchoCanceler = useHardwareAcousticEchoCanceler;
        this.useHardwareNoiseSuppressor = useHardwareNoiseSuppressor;
    }

    /**
     * The context is ignored in this stub, while WebRTC's builder uses it to reach the audio
     * hardware.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public void release() {
        released = true;
    }
}
