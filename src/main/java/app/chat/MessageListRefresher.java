/*
 * Coroutine body doing the same work as MessageListLoader: it maps each message of a history page
 * through ChatStore.decrypt. create binds a copy to a new continuation, invoke casts its two
 * arguments and runs invokeSuspend on that copy with Unit, and the body never suspends.
 */
package app.chat;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.api.HistoryPage;

import java.util.ArrayList;

// Decrypts every message of a fetched history page.
public final class MessageListRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatStore chatStore;
    public final HistoryPage historyPage;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessageListRefresher(this.historyPage, this.chatStore, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MessageListRefresher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result handed in is rethrown here, so no message is decrypted.
        ResultKt.throwOnFailure(obj);
        Iterable<Message> iterable = this.historyPage.messages;
        // Capacity follows the page size when known, otherwise 10; entries match the page one to
        // one and in order.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Message message : iterable) {
            arrayList.add(this.chatStore.decrypt(message));
        }
        return arrayList;
    }

    public MessageListRefresher(HistoryPage historyPage, ChatStore chatStore, Continuation continuation) {
        super(2, continuation);
        this.chatStore = chatStore;
        this.historyPage = historyPage;
    }
}
