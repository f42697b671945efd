/*
 * Immutable page of chat history: its messages, whether more can be loaded, and the peer's and the
 * user's read positions. withMessages keeps the flag and read values while swapping the list.
 * equals, hashCode and toString cover all four fields.
 */
package app.api;

import app.util.HashHelper;

import app.chat.Message;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryPage {
    public final List<Message> messages;
    public final long myRead;
    public final boolean more;
    public final long peerRead;

    /**
     * Argument order is messages, more, peerRead, myRead, which differs from the field order.
     */
    public HistoryPage(List messages, boolean more, long peerRead, long myRead) {
        this.messages = messages;
        this.more = more;
        this.peerRead = peerRead;
        this.myRead = myRead;
    }

    /**
     * A null messages list fails the check below, so the copy always holds a list.
     */
    public static HistoryPage withMessages(HistoryPage historyPage, List messages) {
        boolean more = historyPage.more;
        long peerRead = historyPage.peerRead;
        long myRead = historyPage.myRead;
        historyPage.getClass();
        Intrinsics.checkNotNullParameter(messages, "messages");
        return new HistoryPage(messages, more, peerRead, myRead);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryPage)) {
            return false;
        }
        HistoryPage page = (HistoryPage) obj;
        // The message lists are compared with their own equals, element by element.
        if (!Intrinsics.areEqual(this.messages, page.messages)) {
            return false;
        }
        if (this.more != page.more) {
            return false;
        }
        if (this.peerRead != page.peerRead) {
            return false;
        }
        return this.myRead == page.myRead;
    }

    /**
     * All four fields feed the hash, matching the fields equals compares.
     */
    public final int hashCode() {
        return Long.hashCode(this.myRead) + HashHelper.hashLong(this.peerRead, HashHelper.hashBoolean(this.messages.hashCode() * 31, 31, this.more), 31);
    }

    public final String toString() {
        return "HistoryPage(messages=" + this.messages + ", more=" + this.more + ", peerRead=" + this.peerRead + ", myRead=" + this.myRead + ")";
    }
}
