/*
 * Callback that writes two MutableState flags in one call. Mode 0 sets isVisible to false and
 * isHidden to true. Any other mode sets both to null instead of to a Boolean.
 */
package app.auth2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetter implements Function0 {
   public final int mode;
   public final MutableState isVisible;
   public final MutableState isHidden;

   public FlagSetter(MutableState isVisible, MutableState isHidden, int mode) {
      this.mode = mode;
      this.isVisible = isVisible;
      this.isHidden = isHidden;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            // isVisible is written before isHidden.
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
