/*
 * Adapts a composable call to a two-argument function by forwarding the stored fields to one of
 * two composables picked by kind. The composer comes from the first argument and the second
 * argument is never read. The changed mask is built from the stored flags. The result is always
 * Unit.
 */
package app.auth2;

import app.call.ProxyVideoSink;
import app.chat.ui.ChatComposables;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
   public final int kind;
   /**
    * Typed Object because what it holds depends on kind. It is a String label for the setting
    * switch and a ProxyVideoSink for the video view.
    */
   public final Object value;
   public final boolean enabled;
   public final boolean checked;
   public final Object onClick;
   public final int flags;

   /**
    * Arguments are stored without checks. A value or onClick of the wrong type only fails later,
    * when invoke casts it.
    */
   public ActionContent(Object value, boolean enabled, boolean checked, Object onClick, int flags, int kind) {
      this.kind = kind;
      this.value = value;
      this.enabled = enabled;
      this.checked = checked;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      // Kinds 0 and 1 are identical: value must be a String and onClick a Function0.
      switch(this.kind) {
         case 0: {
            Composer composer = (Composer) composerValue;
            // The stored flags, not the caller's changedValue, decide the mask. Bit 0 is always
            // set before updateChangedFlags, so flags 4 becomes 5.
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            ChatComposables.SettingSwitch((String)this.value, this.enabled, this.checked, (Function0)this.onClick, composer, changed);
            break;
         }
         case 1: {
            Composer composer = (Composer) composerValue;
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            ChatComposables.SettingSwitch((String)this.value, this.enabled, this.checked, (Function0)this.onClick, composer, changed);
            break;
         }
         // Here value must be a ProxyVideoSink and onClick a Modifier. Any other type throws
         // ClassCastException.
         default: {
            Composer composer = (Composer) composerValue;
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            // The same changed mask rule applies here. enabled and checked are passed in the same
            // positions as for the setting switch.
            CallScreenKt.VideoView((ProxyVideoSink)this.value, this.enabled, this.checked, (Modifier)this.onClick, composer, changed);
         }
      }

      return Unit.INSTANCE;
   }
}
