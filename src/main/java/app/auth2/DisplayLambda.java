/*
 * Restart lambda that calls AuthScreen again with the captured state flow. The composer comes from
 * the first argument, and the second argument is read and ignored. Both mode branches are
 * identical.
 */
package app.auth2;

import app.auth.AuthScreenKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DisplayLambda implements Function2 {
   public final int mode;
   public final MutableStateFlow state;
   /**
    * This int is passed, with bit 0 set, as the last argument of AuthScreen.
    */
   public final int key;

   public DisplayLambda(MutableStateFlow state, int key, int mode) {
      this.mode = mode;
      this.state = state;
      this.key = key;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int localFlags = this.mode;
      Composer composer = (Composer) p1;
      ((Number) p2).intValue();
      switch (localFlags) {
         case 0: {
            // The key has bit 0 forced on before updateChangedFlags. For example, a key of 6
            // becomes 7.
            int i = RecomposeScopeImplKt.updateChangedFlags(this.key | 1);
            AuthScreenKt.AuthScreen(this.state, composer, i);
            return Unit.INSTANCE;
         }
         default: {
            int i = RecomposeScopeImplKt.updateChangedFlags(this.key | 1);
            AuthScreenKt.AuthScreen(this.state, composer, i);
            return Unit.INSTANCE;
         }
      }
   }
}
