package app.auth2;

import app.auth.AuthScreenKt;
import com.ralvatia.messenger.App;

/**
 * Click action that submits the auth form through validateAndSubmit.
 */
public final class ComposeAction implements M1.a_2 {
   public final kotlinx.coroutines.CoroutineScope scope;
   public final J.d0_2 textState;
   public final J.d0_2 nameState;
   public final J.d0_2 emailState;
   public final J.d0_2 phoneState;
   public final J.d0_2 passwordState;
   public final J.h0_2 focusHandler;
   public final J.d0_2 codeState;
   public final J.d0_2 otpState;
   public final J.d0_2 pinState;
   public final App app;
   public final J.d0_2 sendState;
   public final J.d0_2 errorState;

   public ComposeAction(kotlinx.coroutines.CoroutineScope scope, J.d0_2 textState, J.d0_2 nameState, J.d0_2 emailState, J.d0_2 phoneState, J.d0_2 passwordState, J.h0_2 focusHandler, J.d0_2 codeState, J.d0_2 otpState, J.d0_2 pinState, App app, J.d0_2 sendState, J.d0_2 errorState) {
      this.scope = scope;
      this.textState = textState;
      this.nameState = nameState;
      this.emailState = emailState;
      this.phoneState = phoneState;
      this.passwordState = passwordState;
      this.focusHandler = focusHandler;
      this.codeState = codeState;
      this.otpState = otpState;
      this.pinState = pinState;
      this.app = app;
      this.sendState = sendState;
      this.errorState = errorState;
   }

   @Override
   public final Object a() {
      // The arguments are positional and passed in constructor order. Reordering the constructor
      // fields changes which state validateAndSubmit sees in each slot.
      AuthScreenKt.validateAndSubmit(this.scope, this.textState, this.nameState, this.emailState, this.phoneState, this.passwordState, this.focusHandler, this.codeState, this.otpState, this.pinState, this.app, this.sendState, this.errorState);
      return A1.o_2.a;
   }
}
