package app.auth2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class FlagSetter implements M1.a_2 {
   public final int mode;
   public final MutableState isVisible;
   public final MutableState isHidden;

   public FlagSetter(MutableState isVisible, MutableState isHidden, int mode) {
      this.mode = mode;
      this.isVisible = isVisible;
      this.isHidden = isHidden;
   }

   @Override
   public final Object a() {
      // Mode 0 marks the item hidden, with visible false and hidden true. Any other mode clears
      // both states to null.
      switch (this.mode) {
         case 0:
            this.isVisible.setValue(Boolean.FALSE);
            this.isHidden.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         default:
            this.isVisible.setValue(null);
            this.isHidden.setValue(null);
            return Unit.INSTANCE;
      }
   }
}
