// A stand-in for the native WebRTC engine on the host: a peer connection that writes and reads real SDP (its
// transceivers' media sections, directions and codecs), gathers one host ICE candidate per set of ICE credentials,
// and connects to the peer connection of this process whose candidate it is given; video frames reach the peer's
// receiving track, audio is only counted.
package org.webrtc;

import android.os.SystemClock;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        }

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        default void onIceCandidateError(IceCandidateErrorEvent event) {
        }

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onRemoveTrack(RtpReceiver receiver) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                this.urls = urls;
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
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    // The process is the network: host port -> the connection that gathered a candidate on it. One lock for all.
    private static final Map<Integer, PeerConnection> NETWORK = new HashMap<>();
    private static final AtomicInteger PORTS = new AtomicInteger(50000);
    private static final SecureRandom RANDOM = new SecureRandom();

    private final PeerConnectionFactory factory;
    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final int port = PORTS.getAndIncrement();
    private final long sessionId = RANDOM.nextLong() & Long.MAX_VALUE;
    private final String fingerprint = fingerprint();
    private int sessionVersion = 1;
    private String ufrag = token(4);
    private String pwd = token(22);
    private boolean restartPending;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private String localUfrag;
    private String remoteUfrag;
    private String gatheredUfrag;
    private IceCandidate localCandidate;
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private PeerConnection peer;
    private IceCandidate selectedRemote;
    private long connectedAt;
    private int startBitrate = 300_000;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;
    private boolean closed;

    PeerConnection(PeerConnectionFactory factory, Observer observer) {
        this.factory = factory;
        this.observer = observer;
    }

    /**
     * Gives the very object passed to setLocalDescription, so the gathered candidate never shows
     * up in it; WebRTC builds a fresh description that also lists the candidates gathered so far.
     */
    public SessionDescription getLocalDescription() {
        synchronized (NETWORK) {
            return localDescription;
        }
    }

    public SessionDescription getRemoteDescription() {
        synchronized (NETWORK) {
            return remoteDescription;
        }
    }

    public SignalingState signalingState() {
        synchronized (NETWORK) {
            return signalingState;
        }
    }

    public IceConnectionState iceConnectionState() {
        synchronized (NETWORK) {
            return iceState;
        }
    }

    public PeerConnectionState connectionState() {
        synchronized (NETWORK) {
            return connectionState;
        }
    }

    public List<RtpTransceiver> getTransceivers() {
        synchronized (NETWORK) {
            return new ArrayList<>(transceivers);
        }
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack track, RtpTransceiver.RtpTransceiverInit init) {
        if (track == null) throw new NullPointerException("No MediaStreamTrack specified for addTransceiver.");
        return addTransceiver(MediaStreamTrack.AUDIO_TRACK_KIND.equals(track.kind()) ? MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO : MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, init, track);
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        return addTransceiver(mediaType, init, null);
    }

    private RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init, MediaStreamTrack track) {
        synchronized (NETWORK) {
            if (closed) throw new IllegalStateException("addTransceiver: PeerConnection is closed.");
            // Adding a transceiver raises no onRenegotiationNeeded here, while WebRTC signals that
            // negotiation is needed; in this stub only restartIce() calls it.
            RtpTransceiver transceiver = new RtpTransceiver(factory, mediaType, init == null ? new RtpTransceiver.RtpTransceiverInit() : init, track);
            transceivers.add(transceiver);
            return transceiver;
        }
    }

    // A new offer carries new ICE credentials.
    public void restartIce() {
        synchronized (NETWORK) {
            if (closed) return;
            restartPending = true;
        }
        observer.onRenegotiationNeeded();
    }

    /**
     * Only the range check and the current value take effect: current becomes the bitrate that
     * getStats reports, and min and max change nothing afterwards, whereas WebRTC applies all
     * three to its bandwidth estimation.
     */
    public boolean setBitrate(Integer min, Integer current, Integer max) {
        if (min != null && current != null && current < min || current != null && max != null && current > max || min != null && max != null && min > max) return false;
        synchronized (NETWORK) {
            if (current != null) startBitrate = current;
        }
        return true;
    }

    /**
     * The observer is called on the calling thread before this method returns, and constraints is
     * ignored, so an IceRestart constraint restarts nothing. WebRTC calls back later on its
     * signaling thread and honours that constraint. createAnswer below behaves the same way.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String sdp;
        synchronized (NETWORK) {
            if (closed) sdp = null;
            else {
                if (restartPending) newCredentials();
                restartPending = false;
                int next = 0;
                for (RtpTransceiver t : transceivers) if (t.mid != null && t.mid.matches("\\d+")) next = Math.max(next, Integer.parseInt(t.mid) + 1);
                for (RtpTransceiver t : transceivers) if (t.mid == null) t.mid = String.valueOf(next++);
                StringBuilder text = header();
                for (RtpTransceiver t : transceivers) section(text, t, t.getDirection(), offerCodecs(t), "actpass");
                sdp = text.toString();
            }
        }
        if (sdp == null) sdpObserver.onCreateFailure("CreateOffer failed: PeerConnection is closed.");
        else sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String sdp = null;
        synchronized (NETWORK) {
            if (!closed && signalingState == SignalingState.HAVE_REMOTE_OFFER) {
                StringBuilder text = header();
                List<String> blocks = blocks(remoteDescription.description);
                for (String block : blocks.subList(1, blocks.size())) {
                    RtpTransceiver t = byMid(value(block, "a=mid:"));
                    section(text, t, answerDirection(t.getDirection(), direction(block)), answerCodecs(t, block), "active");
                }
                sdp = text.toString();
            }
        }
        if (sdp == null) sdpObserver.onCreateFailure("CreateAnswer failed: no remote offer (signaling state " + signalingState() + ").");
        else sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        String error = null;
        SignalingState changed = null;
        synchronized (NETWORK) {
            boolean offer = description.type == SessionDescription.Type.OFFER;
            List<String> blocks = blocks(description.description);
            String ufragOf = ufrag(blocks);
            if (closed) error = "Failed to set local " + description.type.canonicalForm() + " sdp: PeerConnection is closed.";
            else if (offer ? signalingState != SignalingState.STABLE && signalingState != SignalingState.HAVE_LOCAL_OFFER : signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                error = "Failed to set local " + description.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState;
            } else if (ufragOf == null) error = "Failed to set local " + description.type.canonicalForm() + " sdp: ice-ufrag missing.";
            else {
                localDescription = description;
                localUfrag = ufragOf;
                if (!offer) negotiated(blocks, false);
                changed = offer ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE;
            }
        }
        if (error != null) {
            sdpObserver.onSetFailure(error);
            return;
        }
        signaling(changed);
        sdpObserver.onSetSuccess();
        gather();
        check();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        String error = null;
        SignalingState changed = null;
        synchronized (NETWORK) {
            boolean offer = description.type == SessionDescription.Type.OFFER;
            List<String> blocks = blocks(description.description);
            String ufragOf = ufrag(blocks);
            if (closed) error = "Failed to set remote " + description.type.canonicalForm() + " sdp: PeerConnection is closed.";
            else if (offer ? signalingState != SignalingState.STABLE && signalingState != SignalingState.HAVE_REMOTE_OFFER : signalingState != SignalingState.HAVE_LOCAL_OFFER) {
                error = "Failed to set remote " + description.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState;
            } else if (ufragOf == null || blocks.size() < 2) error = "Failed to set remote " + description.type.canonicalForm() + " sdp: no media section or ice-ufrag.";
            else {
                if (offer) {
                    for (String block : blocks.subList(1, blocks.size())) {
                        String mid = value(block, "a=mid:");
                        MediaStreamTrack.MediaType type = block.startsWith("m=audio") ? MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO : MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
                        RtpTransceiver t = byMid(mid);
                        if (t == null) {
                            for (RtpTransceiver free : transceivers) if (t == null && free.mid == null && free.getMediaType() == type) t = free;
                            if (t == null) {
                                // Neither onTrack nor onAddTrack is called for this transceiver or
                                // for a matched free one, unlike WebRTC, which reports each
                                // receiver that starts receiving when a remote description is
                                // applied.
                                t = new RtpTransceiver(factory, type, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY), null);
                                transceivers.add(t);
                            }
                            t.mid = mid;
                        }
                    }
                    // The peer restarted ICE: this side answers with new credentials too.
                    if (remoteUfrag != null && !remoteUfrag.equals(ufragOf)) newCredentials();
                } else {
                    negotiated(blocks, true);
                }
                if (!ufragOf.equals(remoteUfrag)) remoteCandidates.clear();
                remoteDescription = description;
                remoteUfrag = ufragOf;
                changed = offer ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE;
            }
        }
        if (error != null) {
            sdpObserver.onSetFailure(error);
            return;
        }
        signaling(changed);
        sdpObserver.onSetSuccess();
        check();
    }

    // A candidate needs the remote description it belongs to (the same ICE user fragment).
    public boolean addIceCandidate(IceCandidate candidate) {
        synchronized (NETWORK) {
            if (closed || remoteDescription == null) return false;
            String candidateUfrag = field(candidate.sdp, "ufrag");
            if (candidateUfrag != null && !candidateUfrag.equals(remoteUfrag) || field(candidate.sdp, "typ") == null) return false;
            remoteCandidates.add(candidate);
        }
        check();
        return true;
    }

    /**
     * Packet counts are computed from the time since connecting rather than counted: 50 a second
     * for audio and the source's frame rate for video, so 10 s at 30 fps gives 300. packetsLost is
     * always 0 and the round-trip time is 0.0, where WebRTC measures both. The callback also runs
     * before getStats returns, not later as in WebRTC.
     */
    public void getStats(RTCStatsCollectorCallback callback) {
        RTCStatsReport report;
        synchronized (NETWORK) {
            long nowUs = SystemClock.elapsedRealtime() * 1000;
            Map<String, RTCStats> stats = new LinkedHashMap<>();
            for (RtpTransceiver t : transceivers) {
                if (t.codec == null || t.currentDirection == null) continue;
                String codecId = "CO" + t.mid + "_" + t.codec.preferredPayloadType;
                Map<String, Object> codec = new LinkedHashMap<>();
                codec.put("payloadType", (long) t.codec.preferredPayloadType);
                codec.put("mimeType", t.codec.mimeType);
                codec.put("clockRate", (long) t.codec.clockRate);
                stats.put(codecId, new RTCStats(nowUs, "codec", codecId, codec));
                String name = t.currentDirection.name();
                if (name.startsWith("SEND") && t.getSender().track() != null) {
                    Map<String, Object> out = new LinkedHashMap<>();
                    out.put("kind", t.kind());
                    out.put("mid", t.mid);
                    out.put("codecId", codecId);
                    out.put("packetsSent", packetsSent(t));
                    if (t.kind().equals(MediaStreamTrack.VIDEO_TRACK_KIND)) {
                        VideoSource source = source(t);
                        Integer max = t.getSender().maxBitrateBps();
                        if (source != null && source.frames > 0) {
                            out.put("frameWidth", (long) source.frameWidth);
                            out.put("frameHeight", (long) source.frameHeight);
                            out.put("framesPerSecond", source.framesPerSecond());
                        }
                        out.put("targetBitrate", (double) (max == null ? startBitrate : Math.min(max, startBitrate)));
                        out.put("qualityLimitationReason", "none");
                        out.put("encoderImplementation", "stand-in");
                    }
                    stats.put("OT" + t.mid, new RTCStats(nowUs, "outbound-rtp", "OT" + t.mid, out));
                }
                if (name.endsWith("RECV")) {
                    RtpTransceiver sending = peer == null ? null : peer.byMid(t.mid);
                    Map<String, Object> in = new LinkedHashMap<>();
                    in.put("kind", t.kind());
                    in.put("mid", t.mid);
                    in.put("codecId", codecId);
                    in.put("packetsReceived", sending == null ? 0L : peer.packetsSent(sending));
                    in.put("packetsLost", 0L);
                    if (t.kind().equals(MediaStreamTrack.VIDEO_TRACK_KIND)) {
                        VideoSource source = sending == null ? null : source(sending);
                        if (source != null && source.frames > 0) {
                            in.put("frameWidth", (long) source.frameWidth);
                            in.put("frameHeight", (long) source.frameHeight);
                            in.put("framesPerSecond", source.framesPerSecond());
                        }
                        in.put("decoderImplementation", "stand-in");
                    }
                    stats.put("IT" + t.mid, new RTCStats(nowUs, "inbound-rtp", "IT" + t.mid, in));
                }
            }
            if (peer != null && iceState == IceConnectionState.CONNECTED) {
                String local = "I" + field(localCandidate.sdp, "candidate");
                String remote = "I" + field(selectedRemote.sdp, "candidate");
                stats.put(local, candidateStats(nowUs, "local-candidate", local, localCandidate));
                stats.put(remote, candidateStats(nowUs, "remote-candidate", remote, selectedRemote));
                Map<String, Object> pair = new LinkedHashMap<>();
                pair.put("localCandidateId", local);
                pair.put("remoteCandidateId", remote);
                pair.put("state", "succeeded");
                pair.put("nominated", true);
                pair.put("currentRoundTripTime", 0.0);
                pair.put("availableOutgoingBitrate", (double) startBitrate);
                stats.put("CP" + local + "_" + remote, new RTCStats(nowUs, "candidate-pair", "CP" + local + "_" + remote, pair));
            }
            report = new RTCStatsReport(nowUs, stats);
        }
        callback.onStatsDelivered(report);
    }

    public void close() {
        List<PeerConnection> lost = new ArrayList<>();
        synchronized (NETWORK) {
            if (closed) return;
            closed = true;
            NETWORK.remove(port);
            for (PeerConnection other : NETWORK.values()) if (other.peer == this) lost.add(other);
        }
        signaling(SignalingState.CLOSED);
        ice(IceConnectionState.CLOSED);
        connection(PeerConnectionState.CLOSED);
        // The peers lose this end: their consent checks go unanswered.
        for (PeerConnection other : lost) other.lost(this);
    }

    /**
     * Only closes, so the transceivers, senders, receivers and the receivers' tracks are not
     * disposed, while WebRTC's dispose also releases them.
     */
    public void dispose() {
        close();
    }

    private void lost(PeerConnection gone) {
        synchronized (NETWORK) {
            if (closed || peer != gone) return;
            peer = null;
        }
        ice(IceConnectionState.DISCONNECTED);
        connection(PeerConnectionState.DISCONNECTED);
    }

    // One host candidate on this connection's port for each new set of local ICE credentials.
    private void gather() {
        IceCandidate candidate;
        synchronized (NETWORK) {
            if (closed || localUfrag == null || localUfrag.equals(gatheredUfrag)) return;
            gatheredUfrag = localUfrag;
            NETWORK.put(port, this);
            String mid = transceivers.isEmpty() ? "0" : transceivers.get(0).mid;
            // A single loopback host candidate is made. WebRTC gathers on every usable interface
            // and, given ICE servers, also gathers server-reflexive and relay candidates; this
            // class never reads iceServers.
            candidate = new IceCandidate(mid, 0, "candidate:" + (port * 7919L % 1000000007L) + " 1 udp 2122260223 127.0.0.1 " + port + " typ host generation 0 ufrag " + localUfrag + " network-id 1");
            localCandidate = candidate;
        }
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        observer.onIceCandidate(candidate);
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    // Connects when both descriptions are set and a remote candidate is answered by a live connection of this
    // process that holds the remote description's ICE user fragment, or when such a connection already reached
    // this one (its candidate is then learnt as peer-reflexive, as ICE does from an incoming check).
    private void check() {
        PeerConnection found = null;
        IceCandidate via = null;
        boolean wasConnected;
        synchronized (NETWORK) {
            if (closed || localDescription == null || remoteDescription == null || localCandidate == null) return;
            for (IceCandidate candidate : remoteCandidates) {
                String[] parts = candidate.sdp.split(" ");
                PeerConnection other = parts.length > 5 && parts[5].matches("\\d+") ? NETWORK.get(Integer.parseInt(parts[5])) : null;
                if (found == null && other != null && other != this && !other.closed && remoteUfrag.equals(other.localUfrag)) {
                    found = other;
                    via = candidate;
                }
            }
            for (PeerConnection other : NETWORK.values()) {
                if (found == null && other != this && !other.closed && other.peer == this && remoteUfrag.equals(other.localUfrag)) {
                    found = other;
                    via = new IceCandidate(other.localCandidate.sdpMid, other.localCandidate.sdpMLineIndex, other.localCandidate.sdp.replace(" typ host ", " typ prflx "));
                }
            }
            if (found == null && remoteCandidates.isEmpty()) return;
            wasConnected = iceState == IceConnectionState.CONNECTED;
            if (found != null && wasConnected && found == peer && via.sdp.equals(selectedRemote.sdp)) return;
            if (found != null) {
                peer = found;
                selectedRemote = via;
                if (connectedAt == 0) connectedAt = SystemClock.elapsedRealtime();
            }
        }
        if (!wasConnected) {
            if (iceConnectionState() != IceConnectionState.CHECKING) ice(IceConnectionState.CHECKING);
            if (connectionState() != PeerConnectionState.CONNECTING) connection(PeerConnectionState.CONNECTING);
        }
        if (found == null) return;
        if (!wasConnected) ice(IceConnectionState.CONNECTED);
        observer.onSelectedCandidatePairChanged(new CandidatePairChangeEvent(localCandidate, via, 0, "selected candidate pair changed", 0));
        if (!wasConnected) connection(PeerConnectionState.CONNECTED);
        // The peer got this side's check.
        found.check();
    }

    // A frame of a sent video track reaches the receiving track of the connected peer's transceiver with the same mid.
    static void carry(VideoTrack track, VideoFrame frame) {
        // Frames are handed over unencoded and synchronously, on the thread that sends them.
        // WebRTC encodes, sends and decodes them, and delivers them on its own threads.
        List<VideoTrack> receivers = new ArrayList<>();
        synchronized (NETWORK) {
            for (PeerConnection pc : NETWORK.values()) {
                if (pc.peer == null || pc.iceState != IceConnectionState.CONNECTED) continue;
                for (RtpTransceiver t : pc.transceivers) {
                    RtpTransceiver remote = t.getSender().track() == track && t.currentDirection != null && t.currentDirection.name().startsWith("SEND") ? pc.peer.byMid(t.mid) : null;
                    if (remote != null && remote.getReceiver().track() instanceof VideoTrack) receivers.add((VideoTrack) remote.getReceiver().track());
                }
            }
        }
        for (VideoTrack receiver : receivers) receiver.onFrame(frame);
    }

    private void signaling(SignalingState state) {
        synchronized (NETWORK) {
            if (signalingState == state) return;
            signalingState = state;
        }
        observer.onSignalingChange(state);
    }

    private void ice(IceConnectionState state) {
        synchronized (NETWORK) {
            if (iceState == state) return;
            iceState = state;
        }
        observer.onIceConnectionChange(state);
    }

    private void connection(PeerConnectionState state) {
        synchronized (NETWORK) {
            if (connectionState == state) return;
            connectionState = state;
        }
        observer.onConnectionChange(state);
    }

    private void newCredentials() {
        ufrag = token(4);
        pwd = token(22);
    }

    // An answer applied: each section's direction as seen from this side and the first codec agreed on.
    private void negotiated(List<String> blocks, boolean remote) {
        for (String block : blocks.subList(1, blocks.size())) {
            RtpTransceiver t = byMid(value(block, "a=mid:"));
            if (t == null) continue;
            RtpTransceiver.RtpTransceiverDirection direction = direction(block);
            t.currentDirection = remote ? reverse(direction) : direction;
            List<RtpCapabilities.CodecCapability> codecs = codecs(block, t.getMediaType());
            t.codec = codecs.isEmpty() ? null : codecs.get(0);
        }
    }

    private long packetsSent(RtpTransceiver t) {
        if (connectedAt == 0 || t.getSender().track() == null) return 0;
        VideoSource source = source(t);
        double rate = t.kind().equals(MediaStreamTrack.AUDIO_TRACK_KIND) ? 50 : source == null ? 0 : source.framesPerSecond();
        return (long) ((SystemClock.elapsedRealtime() - connectedAt) / 1000.0 * rate);
    }

    // The source feeding a sender's video track, if any.
    private static VideoSource source(RtpTransceiver t) {
        MediaStreamTrack track = t.getSender().track();
        return track instanceof VideoTrack ? ((VideoTrack) track).source : null;
    }

    private static RTCStats candidateStats(long nowUs, String type, String id, IceCandidate candidate) {
        String[] parts = candidate.sdp.split(" ");
        Map<String, Object> members = new LinkedHashMap<>();
        members.put("candidateType", field(candidate.sdp, "typ"));
        members.put("protocol", parts[2]);
        members.put("address", parts[4]);
        members.put("port", Integer.parseInt(parts[5]));
        members.put("priority", Long.parseLong(parts[3]));
        return new RTCStats(nowUs, type, id, members);
    }

    private RtpTransceiver byMid(String mid) {
        for (RtpTransceiver t : transceivers) if (mid != null && mid.equals(t.mid)) return t;
        return null;
    }

    private StringBuilder header() {
        StringBuilder text = new StringBuilder();
        line(text, "v=0");
        line(text, "o=- " + sessionId + " " + sessionVersion++ + " IN IP4 127.0.0.1");
        line(text, "s=-");
        line(text, "t=0 0");
        StringBuilder bundle = new StringBuilder("a=group:BUNDLE");
        for (RtpTransceiver t : transceivers) if (t.mid != null) bundle.append(' ').append(t.mid);
        line(text, bundle.toString());
        line(text, "a=msid-semantic: WMS");
        return text;
    }

    /**
     * Sections carry no a=rtcp-fb or a=extmap lines, which WebRTC writes for its codecs and header
     * extensions, so code that looks for them finds none here.
     */
    private void section(StringBuilder text, RtpTransceiver t, RtpTransceiver.RtpTransceiverDirection direction, List<RtpCapabilities.CodecCapability> codecs, String setup) {
        StringBuilder m = new StringBuilder("m=" + t.kind() + " 9 UDP/TLS/RTP/SAVPF");
        for (RtpCapabilities.CodecCapability codec : codecs) m.append(' ').append(codec.preferredPayloadType);
        line(text, m.toString());
        line(text, "c=IN IP4 0.0.0.0");
        line(text, "a=rtcp:9 IN IP4 0.0.0.0");
        line(text, "a=ice-ufrag:" + ufrag);
        line(text, "a=ice-pwd:" + pwd);
        line(text, "a=ice-options:trickle");
        line(text, "a=fingerprint:sha-256 " + fingerprint);
        line(text, "a=setup:" + setup);
        line(text, "a=mid:" + t.mid);
        line(text, "a=" + sdpName(direction));
        boolean sends = direction == RtpTransceiver.RtpTransceiverDirection.SEND_RECV || direction == RtpTransceiver.RtpTransceiverDirection.SEND_ONLY;
        MediaStreamTrack track = t.getSender().track();
        if (sends) line(text, "a=msid:" + (t.getSender().getStreams().isEmpty() ? "-" : t.getSender().getStreams().get(0)) + " " + (track == null ? t.getSender().id() : track.id()));
        line(text, "a=rtcp-mux");
        for (RtpCapabilities.CodecCapability codec : codecs) {
            line(text, "a=rtpmap:" + codec.preferredPayloadType + " " + codec.name + "/" + codec.clockRate + (codec.numChannels == null ? "" : "/" + codec.numChannels));
            if (!codec.parameters.isEmpty()) {
                StringBuilder fmtp = new StringBuilder();
                for (Map.Entry<String, String> p : codec.parameters.entrySet()) fmtp.append(fmtp.length() == 0 ? "" : ";").append(p.getKey()).append('=').append(p.getValue());
                line(text, "a=fmtp:" + codec.preferredPayloadType + " " + fmtp);
            }
        }
        if (sends) line(text, "a=ssrc:" + t.getSender().ssrc + " cname:" + fingerprint.substring(0, 16).replace(":", ""));
    }

    private List<RtpCapabilities.CodecCapability> offerCodecs(RtpTransceiver t) {
        synchronized (t.preferences) {
            return t.preferences.isEmpty() ? factory.codecs(t.getMediaType()) : new ArrayList<>(t.preferences);
        }
    }

    // The offered codecs this side receives too, keeping the offer's payload types, in the preferred order if any.
    private List<RtpCapabilities.CodecCapability> answerCodecs(RtpTransceiver t, String block) {
        List<RtpCapabilities.CodecCapability> order = offerCodecs(t);
        List<RtpCapabilities.CodecCapability> answer = new ArrayList<>();
        for (RtpCapabilities.CodecCapability wanted : order) {
            for (RtpCapabilities.CodecCapability offered : codecs(block, t.getMediaType())) {
                if (offered.name.equalsIgnoreCase(wanted.name) && answer.stream().noneMatch(c -> c.name.equalsIgnoreCase(offered.name))) answer.add(offered);
            }
        }
        return answer;
    }

    private static RtpTransceiver.RtpTransceiverDirection answerDirection(RtpTransceiver.RtpTransceiverDirection local, RtpTransceiver.RtpTransceiverDirection offered) {
        boolean send = local.name().startsWith("SEND") && offered.name().endsWith("RECV");
        boolean recv = (local.name().endsWith("RECV")) && offered.name().startsWith("SEND");
        return send && recv ? RtpTransceiver.RtpTransceiverDirection.SEND_RECV : send ? RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
            : recv ? RtpTransceiver.RtpTransceiverDirection.RECV_ONLY : RtpTransceiver.RtpTransceiverDirection.INACTIVE;
    }

    private static RtpTransceiver.RtpTransceiverDirection reverse(RtpTransceiver.RtpTransceiverDirection direction) {
        switch (direction) {
            case SEND_ONLY: return RtpTransceiver.RtpTransceiverDirection.RECV_ONLY;
            case RECV_ONLY: return RtpTransceiver.RtpTransceiverDirection.SEND_ONLY;
            default: return direction;
        }
    }

    private static String sdpName(RtpTransceiver.RtpTransceiverDirection direction) {
        return direction == RtpTransceiver.RtpTransceiverDirection.STOPPED ? "inactive" : direction.name().replace("_", "").toLowerCase();
    }

    private static RtpTransceiver.RtpTransceiverDirection direction(String block) {
        for (RtpTransceiver.RtpTransceiverDirection d : RtpTransceiver.RtpTransceiverDirection.values()) {
            if (d != RtpTransceiver.RtpTransceiverDirection.STOPPED && ("\n" + block).contains("\na=" + sdpName(d) + "\r")) return d;
        }
        return RtpTransceiver.RtpTransceiverDirection.SEND_RECV;
    }

    // The session part first, then one block per media section; lines end in CRLF.
    private static List<String> blocks(String sdp) {
        List<String> blocks = new ArrayList<>();
        for (String block : sdp.replace("\r\n", "\n").replace("\n", "\r\n").split("(?m)(?=^m=)")) blocks.add(block);
        return blocks;
    }

    private static String ufrag(List<String> blocks) {
        for (String block : blocks) if (value(block, "a=ice-ufrag:") != null) return value(block, "a=ice-ufrag:");
        return null;
    }

    private static String value(String block, String prefix) {
        for (String line : block.split("\r\n")) if (line.startsWith(prefix)) return line.substring(prefix.length()).trim();
        return null;
    }

    private static List<RtpCapabilities.CodecCapability> codecs(String block, MediaStreamTrack.MediaType kind) {
        List<RtpCapabilities.CodecCapability> codecs = new ArrayList<>();
        String[] lines = block.split("\r\n");
        String[] m = lines[0].split(" ");
        for (int i = 3; i < m.length; i++) {
            String rtpmap = value(block, "a=rtpmap:" + m[i] + " ");
            if (rtpmap == null) continue;
            String[] parts = rtpmap.split("/");
            LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
            String fmtp = value(block, "a=fmtp:" + m[i] + " ");
            if (fmtp != null) for (String p : fmtp.split(";")) if (p.contains("=")) parameters.put(p.substring(0, p.indexOf('=')).trim(), p.substring(p.indexOf('=') + 1).trim());
            codecs.add(PeerConnectionFactory.codec(Integer.parseInt(m[i]), parts[0], kind, Integer.parseInt(parts[1]), parts.length > 2 ? Integer.valueOf(parts[2]) : null, parameters));
        }
        return codecs;
    }

    // The word after name in a candidate line ("typ" gives "host", "ufrag" the user fragment), or null.
    private static String field(String candidate, String name) {
        String[] parts = candidate.split(" ");
        if (name.equals("candidate")) return parts[0].substring(parts[0].indexOf(':') + 1);
        for (int i = 0; i + 1 < parts.length; i++) if (parts[i].equals(name)) return parts[i + 1];
        return null;
    }

    private static void line(StringBuilder text, String line) {
        text.append(line).append("\r\n");
    }

    private static String token(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) token.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return token.toString();
    }

    // The SHA-256 fingerprint of this connection's own random key, as DTLS would announce it.
    private static String fingerprint() {
        try {
            byte[] key = new byte[32];
            RANDOM.nextBytes(key);
            StringBuilder text = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(key)) text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", b));
            return text.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
