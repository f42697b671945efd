/*
 * Two-argument composable function. It either applies AppTheme to stored content (kind 0) or draws
 * an OnlineDot with a stored modifier (other kinds). The composer comes from the first argument
 * and the second is unused. The stored flags, with bit 0 set, pass through updateChangedFlags as
 * the changed mask.
 */
package app.auth2;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
   public final int kind;
   public final Object content;
   public final int flags;

   /**
    * Parameter order differs from field order: flags come first, then kind, then content.
    */
   public ScreenContent(int flags, int kind, Object content) {
      this.kind = kind;
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      Composer composer;
      int changed;
      // Kind 0 expects an ComposableLambda content and other kinds a Modifier. A mismatch throws
      // ClassCastException.
      switch(this.kind) {
         case 0:
            composer = (Composer) composerValue;
            changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            UiComponents.AppTheme((ComposableLambda)this.content, composer, changed);
            break;
         default:
            composer = (Composer) composerValue;
            changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            UiComponents.OnlineDot((Modifier)this.content, composer, changed);
      }

      return Unit.INSTANCE;
   }
}
