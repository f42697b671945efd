/*
 * Two-argument composable function that replays a StatusBar call with stored arguments: a User, a
 * ChatInfo, a timeout, a visible flag and a dismiss callback. The composer comes from the first
 * argument.
 */
package app.auth2;

import app.chat.ui.ChatComposables;
import app.chat.ChatInfo;
import app.chat.User;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StatusBarContent implements Function2 {
   public final User status;
   public final ChatInfo style;
   public final long timeout;
   public final boolean visible;
   public final Function0 onDismiss;
   public final int flags;

   /**
    * Arguments are stored unchecked. Since the changed mask comes from the stored flags, every
    * invoke draws the same values until a new instance is created.
    */
   public StatusBarContent(User status, ChatInfo style, long timeout, boolean visible, Function0 onDismiss, int flags) {
      this.status = status;
      this.style = style;
      this.timeout = timeout;
      this.visible = visible;
      this.onDismiss = onDismiss;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      Composer composer = (Composer) composerValue;
      // changedValue is ignored. The stored flags are used with bit 0 set and passed through
      // updateChangedFlags.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      ChatComposables.StatusBar(this.status, this.style, this.timeout, this.visible, this.onDismiss, composer, changed);
      return Unit.INSTANCE;
   }
}
