// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** A video track and the sinks (renderers) it is shown on. */
public class VideoTrack extends MediaStreamTrack {
    final VideoSource source;
    final List<VideoSink> sinks = new ArrayList<>();

    VideoTrack(String id, VideoSource source) {
        super(id);
        this.source = source;
    }

    /**
     * A null sink is ignored in this stub, unlike WebRTC, which throws.
     */
    public void addSink(VideoSink sink) {
        if (sink != null && !sinks.contains(sink)) sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }
}
