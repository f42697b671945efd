/*
 * Keyboard action handler for the auth form. When invoked with its KeyboardActionScope receiver,
 * it checks that the receiver is non-null and then submits the form through
 * AuthScreenKt.validateAndSubmit with its captured values. Both branches are identical, so the
 * mode does not change the outcome. Arguments reach validateAndSubmit purely by position, and the
 * field names here differ from ComposeAction's for the same slots, so wire callers by position
 * rather than by name.
 */
package app.auth2;

import app.auth.AuthScreenKt;
import com.ralvatia.messenger.App;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardActionsLambda implements Function1 {
   /**
    * The mode is kept and switched on, but it selects between two identical branches.
    */
   public final int mode;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final MutableState emailState;
   public final MutableState passwordState;
   public final MutableState nameState;
   public final MutableState phoneState;
   public final MutableState codeState;
   /**
    * This is the only MutableIntState and fills the seventh slot of validateAndSubmit.
    */
   public final MutableIntState focusHandler;
   public final MutableState otpState;
   public final MutableState pinState;
   public final MutableState sendState;
   public final App app;
   public final MutableState errorState;
   /**
    * loadingState fills the last slot, which ComposeAction fills with its errorState.
    */
   public final MutableState loadingState;

   public KeyboardActionsLambda(kotlinx.coroutines.CoroutineScope scope, MutableState emailState, MutableState passwordState, MutableState nameState, MutableState phoneState, MutableState codeState, MutableIntState focusHandler, MutableState otpState, MutableState pinState, MutableState sendState, App app, MutableState errorState, MutableState loadingState, int mode) {
      this.mode = mode;
      this.scope = scope;
      this.emailState = emailState;
      this.passwordState = passwordState;
      this.nameState = nameState;
      this.phoneState = phoneState;
      this.codeState = codeState;
      this.focusHandler = focusHandler;
      this.otpState = otpState;
      this.pinState = pinState;
      this.sendState = sendState;
      this.app = app;
      this.errorState = errorState;
      this.loadingState = loadingState;
   }

   @Override
   public final Object invoke(Object p1) {
      int localFlags = this.mode;
      KeyboardActionScope composer = (KeyboardActionScope) p1;
      switch (localFlags) {
         case 0:
            // If the receiver scope is null, this throws before any form state is read or written.
            Intrinsics.checkNotNullParameter(composer, "$this$KeyboardActions");
            // The order here is the constructor order minus the mode. Reordering the constructor
            // parameters without changing this call would shift every state into a different slot.
            AuthScreenKt.validateAndSubmit(this.scope, this.emailState, this.passwordState, this.nameState, this.phoneState, this.codeState, this.focusHandler, this.otpState, this.pinState, this.sendState, this.app, this.errorState, this.loadingState);
            return Unit.INSTANCE;
         default:
            Intrinsics.checkNotNullParameter(composer, "$this$KeyboardActions");
            AuthScreenKt.validateAndSubmit(this.scope, this.emailState, this.passwordState, this.nameState, this.phoneState, this.codeState, this.focusHandler, this.otpState, this.pinState, this.sendState, this.app, this.errorState, this.loadingState);
            return Unit.INSTANCE;
      }
   }
}
