// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc;

import java.util.Map;

/** Statistics of a peer connection at one moment. */
public class RTCStatsReport {
    private final long timestampUs;
    private final Map<String, Object> stats;

    RTCStatsReport(long timestampUs, Map<String, Object> stats) {
        this.timestampUs = timestampUs;
        this.stats = stats;
    }

    public Map<String, Object> getStatsMap() {
        return stats;
    }

    @Override
    public String toString() {
        return "{ timestampUs: " + timestampUs + ", stats: " + stats + " }";
    }
}
