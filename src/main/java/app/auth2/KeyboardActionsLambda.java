package app.auth2;

import app.auth.AuthScreenKt;
import com.ralvatia.messenger.App;

/**
 * Keyboard action handler that runs validateAndSubmit with all of the captured auth states.
 */
public final class KeyboardActionsLambda implements M1.c_2 {
   public final int mode;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final J.d0_2 emailState;
   public final J.d0_2 passwordState;
   public final J.d0_2 nameState;
   public final J.d0_2 phoneState;
   public final J.d0_2 codeState;
   public final J.h0_2 focusHandler;
   public final J.d0_2 otpState;
   public final J.d0_2 pinState;
   public final J.d0_2 sendState;
   public final App app;
   public final J.d0_2 errorState;
   public final J.d0_2 loadingState;

   public KeyboardActionsLambda(kotlinx.coroutines.CoroutineScope scope, J.d0_2 emailState, J.d0_2 passwordState, J.d0_2 nameState, J.d0_2 phoneState, J.d0_2 codeState, J.h0_2 focusHandler, J.d0_2 otpState, J.d0_2 pinState, J.d0_2 sendState, App app, J.d0_2 errorState, J.d0_2 loadingState, int mode) {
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
   public final Object i(Object p1) {
      int localFlags = this.mode;
      x.P_2 composer = (x.P_2) p1;
      // Both modes do the same thing, so the mode only selects one of two identical branches.
      switch (localFlags) {
         case 0:
            N1.i_2.e(composer, "$this$KeyboardActions");
            // validateAndSubmit takes these states by position, in constructor order from scope
            // through loadingState. Reordering the fields changes which state fills each slot.
            AuthScreenKt.validateAndSubmit(this.scope, this.emailState, this.passwordState, this.nameState, this.phoneState, this.codeState, this.focusHandler, this.otpState, this.pinState, this.sendState, this.app, this.errorState, this.loadingState);
            return A1.o_2.a;
         default:
            N1.i_2.e(composer, "$this$KeyboardActions");
            AuthScreenKt.validateAndSubmit(this.scope, this.emailState, this.passwordState, this.nameState, this.phoneState, this.codeState, this.focusHandler, this.otpState, this.pinState, this.sendState, this.app, this.errorState, this.loadingState);
            return A1.o_2.a;
      }
   }
}
