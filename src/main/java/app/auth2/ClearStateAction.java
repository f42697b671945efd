package app.auth2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearStateAction implements Function0 {
   public final int mode;
   public final Z1.E state;

   public ClearStateAction(Z1.E state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Both modes set the state to null through state.j.
      switch (this.mode) {
         case 0:
            this.state.j(null);
            return Unit.INSTANCE;
         default:
            this.state.j(null);
            return Unit.INSTANCE;
      }
   }
}
