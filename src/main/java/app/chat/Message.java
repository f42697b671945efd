/*
 * Immutable chat message carrying sender and recipient ids, a kind tag, text, optional JSON
 * metadata and envelope, delivery flags and an encryption state. Two constructors and copy build
 * instances, the mask forms filling in defaults or source values per field. The boolean checks
 * classify a message for display and for a later decrypt attempt, and equals, hashCode and
 * toString cover all twelve fields.
 */
package app.chat;

import app.util.HashHelper;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class Message {
    public final long id;
    public final long from;
    public final long to;
    public final String kind;
    public final String text;
    public final JSONObject meta;
    public final String cid;
    public final long ts;
    public final boolean pending;
    public final boolean failed;
    public final JSONObject env;
    public final EncryptionState sec;

    /**
     * text and sec must be non-null or the null check throws; kind, meta, cid and env may be null
     * here.
     */
    public Message(long id, long from, long to, String kind, String text, JSONObject meta, String cid, long ts, boolean pending, boolean failed, JSONObject env, EncryptionState sec) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(sec, "sec");
        this.id = id;
        this.from = from;
        this.to = to;
        this.kind = kind;
        this.text = text;
        this.meta = meta;
        this.cid = cid;
        this.ts = ts;
        this.pending = pending;
        this.failed = failed;
        this.env = env;
        this.sec = sec;
    }

    // Set bits of the mask replace the matching arguments with their defaults.
    public Message(long id, long from, long to, String kind, String text, JSONObject meta, String cid, long ts, boolean pending, JSONObject env, EncryptionState sec, int mask) {
        // failed is always false here. Example: mask 32 | 1024 = 1056 drops meta and env to null
        // while pending and sec keep their arguments.
        this(id, from, to, kind, text, (mask & 32) != 0 ? null : meta, cid, ts, (mask & 256) != 0 ? false : pending, false, (mask & 1024) != 0 ? null : env, (mask & 2048) != 0 ? EncryptionState.NONE : sec);
    }

    // Each set bit of the mask keeps the source's value for the matching field.
    public static Message copy(Message message, String text, boolean failed, EncryptionState encryptionState, int mask) {
        // id, from, to, kind, meta, cid, ts and env always come from the source; only text,
        // pending, failed and sec can change.
        long id = message.id;
        long from = message.from;
        long to = message.to;
        String kind = message.kind;
        // Example: copy(m, null, true, null, 16 | 256 | 2048) keeps m's text, pending and sec and
        // marks the copy failed.
        String newText = (mask & 16) != 0 ? message.text : text;
        // With bit 256 clear pending becomes false, since no argument supplies it.
        boolean newPending = (mask & 256) != 0 ? message.pending : false;
        boolean newFailed = (mask & 512) != 0 ? message.failed : failed;
        EncryptionState newSec = (mask & 2048) != 0 ? message.sec : encryptionState;
        // With bit 16 or 2048 clear, a null text or state argument makes these checks throw.
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(newText, "text");
        Intrinsics.checkNotNullParameter(newSec, "sec");
        return new Message(id, from, to, kind, newText, message.meta, message.cid, message.ts, newPending, newFailed, message.env, newSec);
    }

    public final boolean isInsecure() {
        // UNVERIFIED counts here and also in needsDecrypt.
        return this.sec == EncryptionState.UNVERIFIED || this.sec == EncryptionState.UNTRUSTED || this.sec == EncryptionState.TAMPERED;
    }

    /**
     * An e2e message that a key or device-list update may still open: NO_KEY and UNVERIFIED.
     */
    public final boolean needsDecrypt() {
        return Intrinsics.areEqual(this.kind, "e2e") && (this.sec == EncryptionState.NO_KEY || this.sec == EncryptionState.UNVERIFIED);
    }

    public final boolean isShownInChat() {
        // text and e2e messages always show; of all other kinds only a call can show.
        if (Intrinsics.areEqual(this.kind, "text") || Intrinsics.areEqual(this.kind, "e2e")) {
            return true;
        }
        if (!Intrinsics.areEqual(this.kind, "call")) {
            return false;
        }
        JSONObject meta = this.meta;
        // Without meta or a status value the call does not match "missed" and is hidden.
        String status = "";
        if (meta != null) {
            String optStatus = meta.optString("status");
            if (optStatus != null) {
                status = optStatus;
            }
        }
        return status.equals("missed");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Message)) {
            return false;
        }
        Message message = (Message) obj;
        if (this.id != message.id || this.from != message.from || this.to != message.to || !Intrinsics.areEqual(this.kind, message.kind) || !Intrinsics.areEqual(this.text, message.text) || !Intrinsics.areEqual(this.meta, message.meta) || !Intrinsics.areEqual(this.cid, message.cid) || this.ts != message.ts || this.pending != message.pending || this.failed != message.failed || !Intrinsics.areEqual(this.env, message.env) || this.sec != message.sec) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields feed HashHelper in constructor order; a null meta, cid or env adds 0, and sec's
        // enum hash is added last.
        int hash = HashHelper.hashLong(this.to, HashHelper.hashLong(this.from, Long.hashCode(this.id) * 31, 31), 31);
        JSONObject meta = this.meta;
        int metaHash = (HashHelper.hashString(this.text, HashHelper.hashString(this.kind, hash, 31), 31) + (meta == null ? 0 : meta.hashCode())) * 31;
        String cid = this.cid;
        int envHash = (HashHelper.hashBoolean(HashHelper.hashBoolean(HashHelper.hashLong(this.ts, (metaHash + (cid == null ? 0 : cid.hashCode())) * 31, 31), 31, this.pending), 31, this.failed) + (this.env != null ? this.env.hashCode() : 0)) * 31;
        return envHash + this.sec.hashCode();
    }

    @Override
    public final String toString() {
        return "Message(id=" + this.id + ", from=" + this.from + ", to=" + this.to + ", kind=" + this.kind + ", text=" + this.text + ", meta=" + this.meta + ", cid=" + this.cid + ", ts=" + this.ts + ", pending=" + this.pending + ", failed=" + this.failed + ", env=" + this.env + ", sec=" + this.sec + ")";
    }
}
