/*
 * Zero-argument callback that forwards its thirteen captured values to
 * AuthScreenKt.validateAndSubmit, in constructor order, and returns Unit. It holds no logic of its
 * own. The states are Compose snapshot holders shared with the screen that built it, so any writes
 * made inside validateAndSubmit show up there directly.
 */
package app.auth2;

import app.auth.AuthScreenKt;
import com.ralvatia.messenger.App;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposeAction implements Function0 {
   public final kotlinx.coroutines.CoroutineScope scope;
   public final MutableState textState;
   public final MutableState nameState;
   public final MutableState emailState;
   public final MutableState phoneState;
   public final MutableState passwordState;
   /**
    * This is the only int holder among the captured states, so it must go in the one slot that
    * validateAndSubmit types as MutableIntState.
    */
   public final MutableIntState focusHandler;
   public final MutableState codeState;
   public final MutableState otpState;
   public final MutableState pinState;
   /**
    * The App instance goes in the eleventh slot, between the state holders.
    */
   public final App app;
   public final MutableState sendState;
   public final MutableState errorState;

   public ComposeAction(kotlinx.coroutines.CoroutineScope scope, MutableState textState, MutableState nameState, MutableState emailState, MutableState phoneState, MutableState passwordState, MutableIntState focusHandler, MutableState codeState, MutableState otpState, MutableState pinState, App app, MutableState sendState, MutableState errorState) {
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
   public final Object invoke() {
      // Arguments match validateAndSubmit purely by position. Most fields share the MutableState
      // type, so swapping two of them still compiles but hands the wrong state to that slot.
      AuthScreenKt.validateAndSubmit(this.scope, this.textState, this.nameState, this.emailState, this.phoneState, this.passwordState, this.focusHandler, this.codeState, this.otpState, this.pinState, this.app, this.sendState, this.errorState);
      return Unit.INSTANCE;
   }
}
