/*
 * Restart lambda that calls ChatScreens.deviceList again with the title, items, subtitle and
 * options it captured. The second argument is read and discarded, so the composer is the only
 * input that can vary between calls.
 */
package app.auth2;

import app.chat.ui2.ChatScreens;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class SendMessageLambda implements Function2 {
   public final String title;
   public final ArrayList items;
   public final String subtitle;
   public final List options;
   /**
    * Saved from the original call and reused on every restart.
    */
   public final int flags;

   public SendMessageLambda(String title, ArrayList items, String subtitle, List options, int flags) {
      this.title = title;
      this.items = items;
      this.subtitle = subtitle;
      this.options = options;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      ((Number) p2).intValue();
      // The flags are passed on with bit 1 set, through updateChangedFlags.
      int it = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      ChatScreens.deviceList(this.title, this.items, this.subtitle, this.options, composer, it);
      return Unit.INSTANCE;
   }
}
