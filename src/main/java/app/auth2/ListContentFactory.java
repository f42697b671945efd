// ListItemContent under the name the chat's message list uses: one row per message.
package app.auth2;

import app.chat.ChatInfo;
import java.util.List;
import kotlin.jvm.functions.Function4;

public final class ListContentFactory implements Function4 {
    public final ListItemContent content;

    public ListContentFactory(List messages, long myId, ChatInfo chatInfo) {
        this.content = new ListItemContent(messages, myId, chatInfo);
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        return this.content.invoke(scope, index, composer, changed);
    }
}
