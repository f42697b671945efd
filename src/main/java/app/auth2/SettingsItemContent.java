/*
 * Composable function with two shapes, fixed by which constructor is used: a ChatEntry row (kind
 * 0) or a String comment label (kind 1). Both share modifier, id and flags. invoke reads the
 * composer from its first argument, sets bit 0 of flags for the changed mask, and dispatches on
 * kind; the second argument is unused.
 */
package app.auth2;

import app.chat.ui.ChatComposables;
import app.model.ChatEntry;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class SettingsItemContent implements Function2 {
   // 0 — строка элемента чата, 1 — текстовая метка
   public final int kind;
   /**
    * Typed Object because it holds a ChatEntry for kind 0 and a String for kind 1. Each
    * constructor keeps the type and kind in step.
    */
   public final Object label;
   public final Modifier modifier;
   public final long id;
   public final int flags;

   public SettingsItemContent(String label, Modifier modifier, long id, int flags) {
      this.kind = 1;
      this.label = label;
      this.modifier = modifier;
      this.id = id;
      this.flags = flags;
   }

   /**
    * The id and modifier parameters come in the reverse order of the String constructor.
    */
   public SettingsItemContent(ChatEntry label, long id, Modifier modifier, int flags) {
      this.kind = 0;
      this.label = label;
      this.id = id;
      this.modifier = modifier;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      Composer composer = (Composer) composerValue;
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      switch(this.kind) {
         case 0:
            ChatComposables.EntryRow((ChatEntry)this.label, this.id, this.modifier, composer, changed);
            break;
         default:
            // CommentLabel takes the modifier before the id, while EntryRow takes the id before
            // the modifier.
            UiComponents.CommentLabel((String)this.label, this.modifier, this.id, composer, changed);
      }

      return Unit.INSTANCE;
   }
}
