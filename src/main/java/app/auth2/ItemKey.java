package app.auth2;

import kotlin.jvm.internal.Intrinsics;
import app.chat.Message;

/** List key for a Message: "c" plus the chat id, or "m" plus the message id when there is no chat id. */
public final class ItemKey extends KeyBase
{
    public final Message message;

    public ItemKey(Message message)
    {
        // Prefixes keep the two sources apart: cid "5" gives "c5", and id 5 gives "m5".
        super(message.cid != null ? "c".concat(message.cid) : "m" + message.id, 0);
        Intrinsics.checkNotNullParameter(message, "m");
        this.message = message;
    }
}
