/*
 * Composable body for the call activity, with two roles chosen by kind. Kind 0 draws CallScreen
 * with the activity and its callIntent. Any other kind wraps a new kind-0 instance in a composable
 * lambda and hands it to AppTheme, so the themed path always ends in the kind-0 branch.
 * changedValue must be a Number.
 */
package app.auth2;

import com.ralvatia.messenger.ui.CallActivity;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class CallScreenContent implements Function2 {
   // 0 — сам экран звонка, иначе — экран, обёрнутый в тему
   public final int kind;
   public final CallActivity activity;

   public CallScreenContent(CallActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      switch(this.kind) {
         case 0: {
            Composer composer = (Composer) composerValue;
            // The short branch is taken only when these bits equal 2 and composer.getSkipping() is true. The
            // same check is repeated in the wrapper.
            if ((((Number)changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               CallActivity callActivity = this.activity;
               // Passes 0 as the changed mask, so CallScreen gets no stability hints from this
               // caller.
               CallScreenKt.CallScreen(callActivity, callActivity.callIntent, composer, 0);
            }
            break;
         }
         default: {
            Composer composer = (Composer) composerValue;
            if ((((Number)changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // The nested instance shares this activity. The fixed key and tracked flag are
               // passed as given to composableLambda, and 6 is the changed mask for AppTheme.
               UiComponents.AppTheme(ComposableLambdaKt.composableLambda(composer, -1167621508, true, new CallScreenContent(this.activity, 0)), composer, 6);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
