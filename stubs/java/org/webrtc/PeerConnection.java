// Stand-in for the WebRTC library (org.webrtc, a device and renderer): its native code cannot run on the JVM.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A peer connection without a network: offers and answers are plain SDP text naming the local
 * streams' tracks, setting a description moves the signalling state and calls the SdpObserver back,
 * the local ICE candidates are given to the Observer once the local description is set, and the
 * connection is CONNECTED once both descriptions are set and a remote candidate has been added. The
 * tracks named in the remote description are handed to the Observer as remote tracks.
 */
public class PeerConnection {
    /**
     * Lacks the library's HAVE_LOCAL_PRANSWER and HAVE_REMOTE_PRANSWER states. A PRANSWER here
     * moves to STABLE just as an answer does (see nextState).
     */
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    /**
     * Lacks the library's COMPLETED, FAILED and DISCONNECTED states. In this stub the state goes
     * no further than CONNECTED until dispose.
     */
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, FAILED, CLOSED }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        @Override
        public String toString() {
            return urls + " [" + username + ":" + password + "]";
        }

        public static class Builder {
            private final String url;
            private String username = "";
            private String password = "";

            private Builder(String url) {
                this.url = url;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(Collections.singletonList(url), username, password);
            }
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    private static final String[] KINDS = {"audio", "video"};
    private static int nextPort = 50000;

    private final List<IceServer> iceServers;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final Map<String, MediaStream> remoteStreams = new LinkedHashMap<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final long sessionId = System.nanoTime();
    private int sessionVersion = 1;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean gathered;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;

    PeerConnection(List<IceServer> iceServers, Observer observer) {
        this.iceServers = new ArrayList<>(iceServers);
        this.observer = observer;
    }

    public synchronized boolean addStream(MediaStream stream) {
        return stream != null && !localStreams.contains(stream) && localStreams.add(stream);
    }

    public synchronized void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    /**
     * Calls back at once on the caller's thread and ignores the constraints, whereas the library
     * answers asynchronously on its own signalling thread.
     */
    public synchronized void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState == SignalingState.CLOSED || signalingState == SignalingState.HAVE_REMOTE_OFFER) {
            sdpObserver.onCreateFailure("createOffer called in state " + signalingState);
        } else {
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, localSdp()));
        }
    }

    public synchronized void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
            sdpObserver.onCreateFailure("createAnswer called in state " + signalingState);
        } else {
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, localSdp()));
        }
    }

    /**
     * Takes the SDP text without parsing it, unlike the library. The first successful call then
     * reports two fixed loopback host candidates synchronously, where the library gathers
     * candidates from the network.
     */
    public synchronized void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SignalingState next = sdp == null ? null : nextState(true, sdp.type);
        if (next == null) {
            sdpObserver.onSetFailure(sdp == null ? "SessionDescription is NULL." : "Called in wrong state: " + signalingState);
            return;
        }
        localDescription = sdp;
        setSignalingState(next);
        sdpObserver.onSetSuccess();
        if (!gathered) {
            gathered = true;
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            for (int i = 0; i < KINDS.length; i++) {
                observer.onIceCandidate(new IceCandidate(String.valueOf(i), i,
                        "candidate:" + (i + 1) + " 1 udp 2122260223 127.0.0.1 " + nextPort++ + " typ host"));
            }
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        }
        updateConnectionState();
    }

    public synchronized void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SignalingState next = sdp == null ? null : nextState(false, sdp.type);
        if (next == null) {
            sdpObserver.onSetFailure(sdp == null ? "SessionDescription is NULL." : "Called in wrong state: " + signalingState);
            return;
        }
        remoteDescription = sdp;
        setSignalingState(next);
        addRemoteTracks(sdp.description);
        sdpObserver.onSetSuccess();
        updateConnectionState();
    }

    /**
     * Accepts a candidate before any remote description is set and without parsing it. The library
     * returns false while no remote description has been set.
     */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (signalingState == SignalingState.CLOSED || candidate == null) return false;
        remoteCandidates.add(candidate);
        updateConnectionState();
        return true;
    }

    public synchronized SignalingState signalingState() {
        return signalingState;
    }

    public synchronized IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public synchronized PeerConnectionState connectionState() {
        return connectionState;
    }

    /**
     * Delivers a flat map of states and counts at once, not the library's RTCStats objects keyed
     * by id.
     */
    public synchronized void getStats(RTCStatsCollectorCallback callback) {
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("signalingState", signalingState);
        stats.put("connectionState", connectionState);
        stats.put("iceServers", iceServers.size());
        stats.put("localStreams", localStreams.size());
        stats.put("remoteStreams", remoteStreams.size());
        stats.put("remoteCandidates", remoteCandidates.size());
        callback.onStatsDelivered(new RTCStatsReport(System.nanoTime() / 1000, stats));
    }

    /**
     * Clears the stream lists without disposing the streams, whereas the library's dispose also
     * disposes the local streams it holds.
     */
    public synchronized void dispose() {
        signalingState = SignalingState.CLOSED;
        iceConnectionState = IceConnectionState.CLOSED;
        connectionState = PeerConnectionState.CLOSED;
        localStreams.clear();
        remoteStreams.clear();
        remoteCandidates.clear();
    }

    private SignalingState nextState(boolean local, SessionDescription.Type type) {
        boolean offer = type == SessionDescription.Type.OFFER;
        SignalingState own = local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
        SignalingState other = local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
        if (offer && (signalingState == SignalingState.STABLE || signalingState == own)) return own;
        if (!offer && signalingState == other) return SignalingState.STABLE;
        return null;
    }

    private void setSignalingState(SignalingState state) {
        if (state == signalingState) return;
        signalingState = state;
        observer.onSignalingChange(state);
    }

    /** Both descriptions set: CONNECTING; with a remote candidate as well: CONNECTED. */
    private void updateConnectionState() {
        // Treats the connection as established once signalling is stable with both descriptions
        // set and any remote candidate added. No connectivity check is made, unlike the library.
        if (signalingState != SignalingState.STABLE || localDescription == null || remoteDescription == null) return;
        boolean connected = !remoteCandidates.isEmpty();
        PeerConnectionState next = connected ? PeerConnectionState.CONNECTED : PeerConnectionState.CONNECTING;
        if (next == connectionState) return;
        connectionState = next;
        iceConnectionState = connected ? IceConnectionState.CONNECTED : IceConnectionState.CHECKING;
        observer.onIceConnectionChange(iceConnectionState);
        observer.onStandardizedIceConnectionChange(iceConnectionState);
        if (connected) observer.onIceConnectionReceivingChange(true);
        observer.onConnectionChange(next);
    }

    /** One audio and one video section; each names the local tracks of its kind as "a=msid:stream track". */
    private String localSdp() {
        // Builds a minimal SDP without the ICE credentials and DTLS fingerprint that the library's
        // offers and answers carry. Tracks appear only as msid lines.
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(sessionId).append(' ').append(sessionVersion++)
                .append(" IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (int i = 0; i < KINDS.length; i++) {
            sdp.append("m=").append(KINDS[i]).append(" 9 UDP/TLS/RTP/SAVPF ").append(i == 0 ? 111 : 96).append("\r\n")
                    .append("a=mid:").append(i).append("\r\na=sendrecv\r\n");
            for (MediaStream stream : localStreams) {
                for (MediaStreamTrack track : i == 0 ? stream.audioTracks : stream.videoTracks) {
                    sdp.append("a=msid:").append(stream.getId()).append(' ').append(track.id()).append("\r\n");
                }
            }
        }
        return sdp.toString();
    }

    /** Makes a remote stream and track for each "a=msid:" line not seen before and tells the Observer. */
    private void addRemoteTracks(String sdp) {
        String kind = "";
        List<MediaStreamTrack> added = new ArrayList<>();
        List<MediaStream> owners = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) kind = line.substring(2).split(" ")[0];
            if (!line.startsWith("a=msid:")) continue;
            String[] ids = line.substring(7).trim().split(" ");
            if (ids.length < 2) continue;
            MediaStream stream = remoteStreams.get(ids[0]);
            if (stream == null) {
                stream = new MediaStream(ids[0]);
                remoteStreams.put(ids[0], stream);
            }
            boolean known = false;
            for (MediaStreamTrack track : kind.equals("video") ? stream.videoTracks : stream.audioTracks) {
                known |= track.id().equals(ids[1]);
            }
            if (known) continue;
            MediaStreamTrack track;
            if (kind.equals("video")) {
                VideoTrack videoTrack = new VideoTrack(ids[1], null);
                stream.addTrack(videoTrack);
                track = videoTrack;
            } else {
                AudioTrack audioTrack = new AudioTrack(ids[1], null);
                stream.addTrack(audioTrack);
                track = audioTrack;
            }
            added.add(track);
            owners.add(stream);
        }
        for (int i = 0; i < added.size(); i++) {
            observer.onAddTrack(new RtpReceiver(added.get(i)), new MediaStream[]{owners.get(i)});
        }
    }
}
