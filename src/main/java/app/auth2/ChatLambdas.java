/*
 * Backs two chat callbacks with one Function1 whose mode decides how the captured data and state
 * are read. Mode 0 fills a LazyColumn: it registers one item per message, builds key and
 * content-type selectors over the same list, and draws each row with ListItemContent. Any other
 * mode handles edited input text. It stores the text in a MutableState and, for non-blank text,
 * sends a typing notice over the app's ChatConnection, throttled per chat through
 * ChatStore.typingSentAt.
 */
package app.auth2;

import android.os.SystemClock;

import app.api.ChatConnection;
import app.chat.ChatInfo;
import app.chat.ChatStore;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ChatLambdas implements Function1 {
    /**
     * Mode 0 reads data as the message List and state as a ChatInfo. Other modes read data as a
     * ChatStore and state as a MutableState, so a mismatched pair throws ClassCastException in
     * invoke.
     */
    public final int mode;
    public final Object data;
    public final long chatId;
    public final Object state;

    /**
     * Arguments arrive as data, chatId, state, mode, which differs from the field order.
     */
    public ChatLambdas(final Object data, final long chatId, final Object state, final int mode) {
        this.mode = mode;
        this.data = data;
        this.chatId = chatId;
        this.state = state;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.mode) {
            case 0: {
                final LazyListScope lazyListScope = (LazyListScope)o;
                Intrinsics.checkNotNullParameter((Object)lazyListScope, "$this$LazyColumn");
                final List messages = (List)this.data;
                final long id = this.chatId;
                final ChatInfo cachedChatInfo = (ChatInfo)this.state;
                final app.sequence.LambdaFunction keySelector = new app.sequence.LambdaFunction(6);
                final app.sequence.LambdaFunction contentTypeSelector = new app.sequence.LambdaFunction(7);
                // The item count is read once here. If the list grows later, the new count is only
                // registered by a new invoke.
                final int size = messages.size();
                final app.channel.ListIndexSelector keyAt = new app.channel.ListIndexSelector(keySelector, 8, messages);
                final app.channel.ListIndexSelector contentTypeAt = new app.channel.ListIndexSelector(contentTypeSelector, 9, messages);
                final ListItemContent rowContent = new ListItemContent(messages, id, cachedChatInfo);
                // items takes the count, a key function, a content-type function and the row
                // content. The row body is wrapped with a fixed key and its tracking flag set to
                // true.
                lazyListScope.items(size, keyAt, contentTypeAt, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, rowContent));
                return Unit.INSTANCE;
            }
            default: {
                final String lastMessage = (String)o;
                Intrinsics.checkNotNullParameter((Object)lastMessage, "it");
                ((MutableState)this.state).setValue((Object)lastMessage);
                if (!StringsKt.isBlank(lastMessage)) {
                    final ChatStore chatStore = (ChatStore)this.data;
                    // elapsedRealtime counts from boot and ignores wall-clock changes, so changing
                    // the system time cannot shorten or stretch the gap.
                    final long now = SystemClock.elapsedRealtime();
                    final LinkedHashMap typingSentAt = chatStore.typingSentAt;
                    final long peerId = this.chatId;
                    // get boxes peerId to a Long, which matches the boxed keys that put stores. A
                    // chat with no entry yields null, which is treated as a last send at 0.
                    final Long lastSent = (Long)typingSentAt.get(peerId);
                    // a typing notice goes out at most once every 3 seconds per chat
                    if (now - (lastSent != null ? lastSent.longValue() : 0L) >= 3000L) {
                        // Example: a last send at 10000 and now at 12500 gives 2500, so nothing is
                        // sent; at 13000 the gap is 3000 and a notice goes out. The time is stored
                        // before the send, so a send that throws still holds off the next try for
                        // 3000 ms.
                        typingSentAt.put(peerId, now);
                        final ChatConnection connection = chatStore.app.getConnection();
                        final JSONObject object;
                        try {
                            // The message is a JSON object whose t is "typing" and whose to is the
                            // peer id.
                            object = new JSONObject().put("t", "typing").put("to", peerId);
                        } catch (JSONException e) {
                            // rethrow never returns normally. The throw keyword ends this path
                            // here, so object is definitely assigned below.
                            throw rethrow(e);
                        }
                        connection.send(object);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown
        // unchanged and callers need no throws clause for it.
        throw (T) thrown;
    }
}
