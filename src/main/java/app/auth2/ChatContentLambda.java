/*
 * Composable root for the auth flow. In mode 0 it shows AuthScreen for the activity's peerId. In
 * any other mode it wraps a new mode-0 instance in UiComponents.AppTheme, so the nesting goes
 * exactly one level deep.
 */
package app.auth2;

import app.auth.AuthScreenKt;
import com.ralvatia.messenger.ui.MainActivity;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class ChatContentLambda implements Function2 {
   public final int mode;
   /**
    * The activity is read on each draw, so AuthScreen always gets the peerId current at that time.
    */
   public final MainActivity activity;

   public ChatContentLambda(MainActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer) p1;
            // When the low two bits of the second argument equal 2 and composer.getSkipping() holds,
            // composer.skipToGroupEnd() runs instead of drawing.
            if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // The last argument 0 passes no change bits to AuthScreen.
               AuthScreenKt.AuthScreen(this.activity.peerId, composer, 0);
            }

            return Unit.INSTANCE;
         }
         // Any mode other than 0 lands here. It builds a fresh ChatContentLambda with mode 0 on
         // each draw and hands it to composableLambda, which keeps it under a fixed key.
         default: {
            Composer composer = (Composer) p1;
            if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // wraps the auth screen (mode 0) in the app theme
               UiComponents.AppTheme(ComposableLambdaKt.composableLambda(composer, 1360820572, true, new ChatContentLambda(this.activity, 0)), composer, 6);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
