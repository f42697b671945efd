/*
 * Replays a call of AuthPartsKt.ChatScreen with a stored id and callback: invoke casts its first
 * argument to the Composer, unboxes and discards the second, and passes the stored flags with bit
 * 0 forced through updateChangedFlags, so the replay is not skipped as unchanged.
 */
package app.auth2;

import app.auth.AuthPartsKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatContentRestart implements Function2 {
   public final long id;
   public final Function0 callback;
   public final int flags;

   public ChatContentRestart(long id, Function0 callback, int flags) {
      this.id = id;
      this.callback = callback;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      ((Number) p2).intValue();
      int it = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      // Draws the chat content for id with the callback, passing the flags with bit 1 set.
      AuthPartsKt.ChatScreen(this.id, this.callback, composer, it);
      return Unit.INSTANCE;
   }
}
