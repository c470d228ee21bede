// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc;

/** A sender and receiver pair and the direction media flows. */
public class RtpTransceiver {
    public enum RtpTransceiverDirection { SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE }

    private final RtpTransceiverDirection currentDirection;

    RtpTransceiver(RtpTransceiverDirection currentDirection) {
        this.currentDirection = currentDirection;
    }

    public RtpTransceiverDirection getCurrentDirection() {
        return currentDirection;
    }
}
