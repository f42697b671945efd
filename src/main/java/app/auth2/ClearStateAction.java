/*
 * Callback that resets the shared MutableStateFlow to null. Both branches do the same thing, so
 * the mode has no effect on the result.
 */
package app.auth2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClearStateAction implements Function0 {
   public final int mode;
   public final MutableStateFlow state;

   public ClearStateAction(MutableStateFlow state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            this.state.setValue(null);
            return Unit.INSTANCE;
         default:
            this.state.setValue(null);
            return Unit.INSTANCE;
      }
   }
}
