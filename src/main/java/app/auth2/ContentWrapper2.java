/*
 * Draws an info row from a title and subtitle. kind 0 uses the chat InfoRow and any other kind
 * uses the settings showInfoRow. The composer comes from the first argument and the second
 * argument is ignored.
 */
package app.auth2;

import app.chat.ui.ChatComposables;
import app.auth.SettingsScreen;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper2 implements Function2 {
   public final int kind;
   public final String title;
   public final String subtitle;
   /**
    * Read only in invoke, where bit 0 is set before use.
    */
   public final int tint;

   /**
    * The first argument is tint, and it is used only as the flags value for updateChangedFlags.
    */
   public ContentWrapper2(int tint, int kind, String title, String subtitle) {
      this.kind = kind;
      this.title = title;
      this.subtitle = subtitle;
      this.tint = tint;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      switch(this.kind) {
         case 0: {
            Composer composer = (Composer) composerValue;
            // For example, tint 4 becomes 5 before updateChangedFlags. The caller's changedValue
            // never affects the mask.
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.tint | 1);
            ChatComposables.InfoRow(this.title, this.subtitle, composer, changed);
            break;
         }
         default: {
            Composer composer = (Composer) composerValue;
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.tint | 1);
            SettingsScreen.showInfoRow(this.title, this.subtitle, composer, changed);
         }
      }

      return Unit.INSTANCE;
   }
}
