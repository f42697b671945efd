/*
 * Coroutine body that asks ChatStore to sync a chat only when messagesByPeer has no entry for its
 * id. invoke builds a fresh copy through create and runs invokeSuspend once, returning Unit
 * without suspending. An entry that exists but holds an empty list still counts as present, so no
 * sync is requested for it.
 */
package app.auth2;

import app.chat.ChatStore;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EnsureChatLoaded extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ChatStore repository;
   /**
    * The id is boxed to a Long for the map lookup, the same key type that SendTextAction writes
    * into messagesByPeer.
    */
   public final long chatId;

   public EnsureChatLoaded(ChatStore repository, long chatId, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.repository = repository;
      this.chatId = chatId;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) p1;
      kotlin.coroutines.Continuation it = (kotlin.coroutines.Continuation) p2;
      // create builds a new instance bound to the given continuation, and that instance then runs invokeSuspend.
      EnsureChatLoaded c = (EnsureChatLoaded) this.create(scope, it);
      kotlin.Unit a = Unit.INSTANCE;
      c.invokeSuspend(a);
      return a;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation c) {
      // The new instance carries over the store and chat id, so every run checks the same chat.
      return new EnsureChatLoaded(this.repository, this.chatId, c);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown here, before the store is touched.
      ResultKt.throwOnFailure(result);
      ChatStore repository = this.repository;
      Map value = (Map) repository.messagesByPeer.getValue();
      long chatId = this.chatId;
      // The check uses a single snapshot of the map. If an entry is added right after the read,
      // requestSync may still run once.
      if (!value.containsKey(chatId)) {
         repository.requestSync(chatId);
      }
      return Unit.INSTANCE;
   }
}
