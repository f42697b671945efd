package app.auth2;

import app.chat.ChatStore;
import java.util.Map;

/**
 * Coroutine step that asks the store to sync a chat whose messages are not yet held in memory.
 */
public final class EnsureChatLoaded extends G1.j_2 implements M1.e_2 {
   public final ChatStore repository;
   public final long chatId;

   public EnsureChatLoaded(ChatStore repository, long chatId, E1.d_2 continuation) {
      super(2, continuation);
      this.repository = repository;
      this.chatId = chatId;
   }

   @Override
   public final Object h(Object p1, Object p2) {
      W1.u_2 scope = (W1.u_2) p1;
      E1.d_2 it = (E1.d_2) p2;
      // k builds a new instance bound to the given continuation, and that instance then runs m.
      EnsureChatLoaded c = (EnsureChatLoaded) this.k(it, scope);
      A1.o_2 a = A1.o_2.a;
      c.m(a);
      return a;
   }

   @Override
   public final E1.d_2 k(E1.d_2 c, Object value) {
      return new EnsureChatLoaded(this.repository, this.chatId, c);
   }

   @Override
   public final Object m(Object result) {
      P1.a_2.c0(result);
      ChatStore repository = this.repository;
      Map value = (Map) repository.messagesByPeer.getValue();
      long chatId = this.chatId;
      // requestSync runs only when messagesByPeer has no entry for the chat. An entry holding an
      // empty list counts as loaded.
      if (!value.containsKey(chatId)) {
         repository.requestSync(chatId);
      }
      return A1.o_2.a;
   }
}
