/*
 * Composable body that draws a TextButton. Its click handler is a CallEvent built from the app and
 * the avatar state and kept by the composer. The handler is rebuilt only when the app instance
 * changes or nothing is remembered yet, so later recompositions reuse the same Function0. The
 * button content is the shared Lambda2 from MenuLambdaCache.
 */
package app.auth2;

import androidx.compose.material3.ButtonKt;
import com.ralvatia.messenger.App;

import app.call.CallEvent;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SettingsContent implements Function2 {
   public final App app;
   public final MutableState avatarState;

   public SettingsContent(App app, MutableState avatarState) {
      this.app = app;
      this.avatarState = avatarState;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      Composer composer = (Composer) composerValue;
      // The skip path needs the lowest two bits of changedValue to equal 2 and the composer to
      // allow skipping. Otherwise the button is emitted again.
      if ((((Number)changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // The replace group scopes the remembered slot. It is closed before TextButton so the
         // button is not part of it.
         composer.startReplaceGroup(-563964015);
         App currentApp = this.app;
         boolean appChanged = composer.changedInstance(currentApp);
         Object remembered = composer.rememberedValue();
         // On first composition rememberedValue returns the empty marker, which forces a handler
         // to be created.
         if (appChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new CallEvent(currentApp, 7, avatarState);
            composer.updateRememberedValue(remembered);
         }

         Function0 onClick = (Function0)remembered;
         composer.endReplaceGroup();
         ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) MenuLambdaCache.Lambda2, composer, 805306368, 510);
      }

      return Unit.INSTANCE;
   }
}
