/*
 * Holds one immutable snapshot of a call's state as a value type with field-by-field equality,
 * hashing and a text form. New snapshots are derived rather than mutated. copy carries callId,
 * peerId, outgoing and videoCall over unchanged and takes each other field from either the old
 * snapshot or an argument, chosen by a bit mask. The short constructor fills the fields it omits
 * with fixed defaults and swaps chosen arguments for defaults by a second mask.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;
import app.util.HashHelper;

/** Полное состояние звонка. */
public final class CallSnapshot {
    public final CallState phase;
    public final String callId;
    public final long peerId;
    public final boolean outgoing;
    public final boolean videoCall;
    public final boolean ringing;
    public final boolean localVideo;
    public final boolean remoteVideo;
    public final boolean micMuted;
    public final boolean speaker;
    public final boolean frontCamera;
    /**
     * The short constructor always puts 0 here; another value can only come in through the full
     * constructor or copy.
     */
    public final long connectedAt;
    public final boolean reconnecting;
    /**
     * May be null; equals, hashCode and toString all accept the null case.
     */
    public final String endReason;

    public CallSnapshot(CallState phase, String callId, long peerId,
                     boolean outgoing, boolean videoCall, boolean ringing,
                     boolean localVideo, boolean remoteVideo, boolean micMuted,
                     boolean speaker, boolean frontCamera, long connectedAt,
                     boolean reconnecting, String endReason) {
        // Only phase and callId are checked, so hashCode can call phase.hashCode without a guard,
        // while endReason may still be null.
        Intrinsics.checkNotNullParameter(phase, "phase");
        Intrinsics.checkNotNullParameter(callId, "callId");
        this.phase = phase;
        this.callId = callId;
        this.peerId = peerId;
        this.outgoing = outgoing;
        this.videoCall = videoCall;
        this.ringing = ringing;
        this.localVideo = localVideo;
        this.remoteVideo = remoteVideo;
        this.micMuted = micMuted;
        this.speaker = speaker;
        this.frontCamera = frontCamera;
        this.connectedAt = connectedAt;
        this.reconnecting = reconnecting;
        this.endReason = endReason;
    }

    /** Копия состояния; установленный бит в mask оставляет значение из state. */
    public static CallSnapshot copy(CallSnapshot state, CallState phase, boolean ringing, boolean localVideo, boolean remoteVideo,
                                 boolean micMuted, boolean speaker, boolean frontCamera, long connectedAt,
                                 boolean reconnecting, String endReason, int mask) {
        // Each bit tested here keeps the old value. For example, mask 0x20 | 0x100 (288) keeps
        // ringing and micMuted from state and takes every other selectable field from the
        // arguments, so the phase argument must then be non-null or the constructor's check
        // throws. Bits 2, 4, 8 and 0x10 are not read, because the four identity fields never
        // change through copy.
        return new CallSnapshot((mask & 1) != 0 ? state.phase : phase,
                state.callId, state.peerId, state.outgoing, state.videoCall,
                (mask & 0x20) != 0 ? state.ringing : ringing,
                (mask & 0x40) != 0 ? state.localVideo : localVideo,
                (mask & 0x80) != 0 ? state.remoteVideo : remoteVideo,
                (mask & 0x100) != 0 ? state.micMuted : micMuted,
                (mask & 0x200) != 0 ? state.speaker : speaker,
                (mask & 0x400) != 0 ? state.frontCamera : frontCamera,
                (mask & 0x800) != 0 ? state.connectedAt : connectedAt,
                (mask & 0x1000) != 0 ? state.reconnecting : reconnecting,
                (mask & 0x2000) != 0 ? state.endReason : endReason);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CallSnapshot)) return false;
        CallSnapshot o = (CallSnapshot) other;
        CallState thisPhase = this.phase;
        CallState otherPhase = o.phase;
        if (thisPhase != otherPhase) return false;
        if (!Intrinsics.areEqual(this.callId, o.callId)) return false;
        if (this.peerId != o.peerId) return false;
        if (this.outgoing != o.outgoing) return false;
        if (this.videoCall != o.videoCall) return false;
        if (this.ringing != o.ringing) return false;
        if (this.localVideo != o.localVideo) return false;
        if (this.remoteVideo != o.remoteVideo) return false;
        if (this.micMuted != o.micMuted) return false;
        if (this.speaker != o.speaker) return false;
        if (this.frontCamera != o.frontCamera) return false;
        if (this.connectedAt != o.connectedAt) return false;
        if (this.reconnecting != o.reconnecting) return false;
        return Intrinsics.areEqual(this.endReason, o.endReason);
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, in the same order, each step through
        // HashHelper with multiplier 31; a null endReason adds 0 at the end.
        int r = this.phase.hashCode() * 31;
        r = HashHelper.hashString(this.callId, r, 31);
        r = HashHelper.hashLong(this.peerId, r, 31);
        r = HashHelper.hashBoolean(r, 31, this.outgoing);
        r = HashHelper.hashBoolean(r, 31, this.videoCall);
        r = HashHelper.hashBoolean(r, 31, this.ringing);
        r = HashHelper.hashBoolean(r, 31, this.localVideo);
        r = HashHelper.hashBoolean(r, 31, this.remoteVideo);
        r = HashHelper.hashBoolean(r, 31, this.micMuted);
        r = HashHelper.hashBoolean(r, 31, this.speaker);
        r = HashHelper.hashBoolean(r, 31, this.frontCamera);
        r = HashHelper.hashLong(this.connectedAt, r, 31);
        r = HashHelper.hashBoolean(r, 31, this.reconnecting);
        return r + (this.endReason == null ? 0 : this.endReason.hashCode());
    }

    @Override
    public String toString() {
        // The text begins with State( rather than the class name, so log lines show that prefix.
        return "State(phase=" + this.phase + ", callId=" + this.callId + ", peerId=" + this.peerId +
                ", outgoing=" + this.outgoing + ", videoCall=" + this.videoCall +
                ", ringing=" + this.ringing + ", localVideo=" + this.localVideo +
                ", remoteVideo=" + this.remoteVideo + ", micMuted=" + this.micMuted +
                ", speaker=" + this.speaker + ", frontCamera=" + this.frontCamera +
                ", connectedAt=" + this.connectedAt + ", reconnecting=" + this.reconnecting +
                ", endReason=" + this.endReason + ")";
    }

    /** Установленный бит в mask заменяет соответствующий аргумент значением по умолчанию. */
    public CallSnapshot(CallState phase, String callId, long peerId, boolean outgoing, boolean videoCall,
                     boolean remoteVideo, boolean speaker, int mask) {
        // Only phase, callId, peerId, outgoing, videoCall, remoteVideo and speaker can be replaced
        // by defaults. ringing, localVideo, micMuted and reconnecting are always false,
        // frontCamera is always true, connectedAt is 0 and endReason is null, whatever the
        // arguments. For example, mask 1 | 4 (5) gives phase IDLE and peerId 0, while the other
        // five arguments pass through.
        this((mask & 1) != 0 ? CallState.IDLE : phase, (mask & 2) != 0 ? "" : callId, (mask & 4) != 0 ? 0 : peerId,
                (mask & 8) != 0 ? false : outgoing, (mask & 16) != 0 ? false : videoCall, false, false, (mask & 128) != 0 ? false : remoteVideo,
                false, (mask & 512) != 0 ? false : speaker, true, 0, false, null);
    }

}
