/*
 * Coroutine body that, when enabledState is true and the chat maps to TRUE in mutedChats, finds
 * the first message in the chat's list with a positive id and starts LoadOlderMessages from it on
 * the app scope. pendingFetches.add acts as a guard: while the chat id is still in that set, add
 * returns false and no second fetch is launched. invoke runs the body once through create and
 * returns Unit without suspending.
 */
package app.auth2;

import app.chat.ChatStore;
import app.chat.LoadOlderMessagesKt;
import app.chat.Message;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.State;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ShowPendingMessage extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ChatStore repository;
   public final long chatId;
   /**
    * Read once per run, so the state must already hold a non-null Boolean when the body runs.
    */
   public final State enabledState;

   public ShowPendingMessage(ChatStore repository, long chatId, State enabledState, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.repository = repository;
      this.chatId = chatId;
      this.enabledState = enabledState;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) p1;
      kotlin.coroutines.Continuation it = (kotlin.coroutines.Continuation) p2;
      ShowPendingMessage c = (ShowPendingMessage) this.create(scope, it);
      kotlin.Unit a = Unit.INSTANCE;
      c.invokeSuspend(a);
      return a;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation c) {
      long chatId = this.chatId;
      State enabled = this.enabledState;
      // The new instance carries over the store, chat id and state, so every run checks the same
      // chat.
      return new ShowPendingMessage(this.repository, chatId, enabled, c);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      if ((Boolean) this.enabledState.getValue()) {
         ChatStore repository = this.repository;
         Map value = (Map) repository.mutedChats.getValue();
         long chatId = this.chatId;
         // areEqual against Boolean.TRUE treats both a missing key and a null value as false.
         if (Intrinsics.areEqual(value.get(chatId), Boolean.TRUE)) {
            List list = (List) ((Map) repository.messagesByPeer.getValue()).get(chatId);
            // A chat with no list in messagesByPeer gets no fetch.
            if (list != null) {
               // first message that already has a server id
               Iterator iterator = list.iterator();
               Object element;
               do {
                  if (!iterator.hasNext()) {
                     element = null;
                     break;
                  }
                  element = iterator.next();
               } while (((Message) element).id <= 0L);
               Message first = (Message) element;
               // Short-circuit evaluation means add runs only when a message was found, so the
               // chat id is never put in the set without a fetch being launched.
               if (first != null && repository.pendingFetches.add(chatId)) {
                  // The fetch is launched on repository.app.scope, not on this coroutine's scope,
                  // so it is not tied to the caller's lifetime. The scope receiver of the lambda
                  // is not used.
                  BuildersKt.launch(repository.app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, cont) -> LoadOlderMessagesKt.LoadOlderMessages(repository, chatId, first, (Continuation) cont));
               }
            }
         }
      }
      return Unit.INSTANCE;
   }
}
