// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc;

/** An audio track; local ones take their sound from an AudioSource. */
public class AudioTrack extends MediaStreamTrack {
    final AudioSource source;

    AudioTrack(String id, AudioSource source) {
        super(id);
        this.source = source;
    }
}
