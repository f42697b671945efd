/*
 * Callback that sets the int holder to 1 in mode 0, or to 0 in any other mode, then clears the
 * MutableState to null in both cases.
 */
package app.auth2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetSwitchAction implements Function0 {
   public final int mode;
   /**
    * This is the only value that differs between the modes: 1 for mode 0 and 0 for every other
    * mode.
    */
   public final MutableIntState holder;
   public final MutableState state;

   public ResetSwitchAction(MutableIntState holder, MutableState state, int mode) {
      this.mode = mode;
      this.holder = holder;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            // The int is written before the state is cleared, in both branches.
            this.holder.setIntValue(1);
            this.state.setValue(null);
            return Unit.INSTANCE;
         default:
            this.holder.setIntValue(0);
            this.state.setValue(null);
            return Unit.INSTANCE;
      }
   }
}
