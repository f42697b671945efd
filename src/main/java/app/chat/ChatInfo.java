/*
 * Immutable summary of one conversation: the peer id, the last message, an unread count, two read
 * markers and a highest id. copy derives a new summary from an old one field by field. equals,
 * hashCode and toString cover all six fields, so two summaries match only when every field
 * matches.
 */
package app.chat;

import app.util.HashHelper;

import kotlin.jvm.internal.Intrinsics;


public final class ChatInfo {
    public final long peer;
    public final Message last;
    public final int unread;
    public final long peerRead;
    public final long myRead;
    public final long maxId;

    /**
     * Starts a summary with no last message and every count and marker at zero; only the peer is
     * set.
     */
    public ChatInfo(long peer) {
        this(peer, null, 0, 0L, 0L, 0L);
    }

    public ChatInfo(long peer, Message last, int unread, long peerRead, long myRead, long maxId) {
        this.peer = peer;
        this.last = last;
        this.unread = unread;
        this.peerRead = peerRead;
        this.myRead = myRead;
        this.maxId = maxId;
    }

    // Each set bit of the mask keeps the source's value for the matching field.
    public static ChatInfo copy(ChatInfo chatInfo, Message last, int unread, long peerRead, long myRead, long maxId, int mask) {
        // Example: copy(c, null, 0, 5L, 0L, 0L, 54) has bits 2, 4, 16 and 32 set, so it keeps c's
        // last, unread, myRead and maxId, and only peerRead becomes 5.
        if ((mask & 2) != 0) {
            last = chatInfo.last;
        }
        Message newLast = last;
        if ((mask & 4) != 0) {
            unread = chatInfo.unread;
        }
        int newUnread = unread;
        if ((mask & 8) != 0) {
            peerRead = chatInfo.peerRead;
        }
        long newPeerRead = peerRead;
        if ((mask & 16) != 0) {
            myRead = chatInfo.myRead;
        }
        long newMyRead = myRead;
        if ((mask & 32) != 0) {
            maxId = chatInfo.maxId;
        }
        // The peer always comes from the source, since no argument or mask bit covers it.
        return new ChatInfo(chatInfo.peer, newLast, newUnread, newPeerRead, newMyRead, maxId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatInfo)) {
            return false;
        }
        ChatInfo chatInfo = (ChatInfo) obj;
        // last may be null on either side; areEqual treats two nulls as equal.
        if (this.peer != chatInfo.peer || !Intrinsics.areEqual(this.last, chatInfo.last) || this.unread != chatInfo.unread || this.peerRead != chatInfo.peerRead || this.myRead != chatInfo.myRead || this.maxId != chatInfo.maxId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null last adds 0, and the fields are fed through HashHelper in constructor order with
        // 31 passed each time.
        int hashCode = Long.hashCode(this.peer) * 31;
        Message message = this.last;
        return Long.hashCode(this.maxId) + HashHelper.hashLong(this.myRead, HashHelper.hashLong(this.peerRead, HashHelper.hashInt(this.unread, (hashCode + (message == null ? 0 : message.hashCode())) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "ChatInfo(peer=" + this.peer + ", last=" + this.last + ", unread=" + this.unread + ", peerRead=" + this.peerRead + ", myRead=" + this.myRead + ", maxId=" + this.maxId + ")";
    }
}
