package app.auth2;

public final class ResetSwitchAction implements M1.a_2 {
   public final int mode;
   public final J.h0_2 holder;
   public final J.d0_2 state;

   public ResetSwitchAction(J.h0_2 holder, J.d0_2 state, int mode) {
      this.mode = mode;
      this.holder = holder;
      this.state = state;
   }

   @Override
   public final Object a() {
      // Mode 0 sets the holder to 1 and any other mode sets it to 0. Both clear the state to null.
      switch (this.mode) {
         case 0:
            this.holder.i(1);
            this.state.setValue(null);
            return A1.o_2.a;
         default:
            this.holder.i(0);
            this.state.setValue(null);
            return A1.o_2.a;
      }
   }
}
