/*
 * Compose content lambda that draws one Material3 button, chosen by the mode fixed at
 * construction. Every branch reads the composer from the first argument and the change bits from
 * the second, then either skips or emits IconButton or TextButton. The stored Function0 is passed
 * unchanged as the button's first argument, which Material3 treats as the click action. The label
 * always comes from a static field in ButtonLambdaCache or MenuLambdaCache, so every call for a
 * mode passes the same label object.
 */
package app.auth2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
/**
 * Draws a button around content. The mode picks the label lambda and picks IconButton or TextButton.
 */
public final class ChatButtonsLambda implements Function2 {
   /**
    * Selects the branch in invoke. It is set once in the constructor and never changes.
    */
   public final int mode;
   /**
    * This is passed as onClick, and no branch calls it directly, so it runs only when the button
    * is clicked.
    */
   public final Function0 content;

   public ChatButtonsLambda(Function0 content, int mode) {
      this.mode = mode;
      this.content = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Mode 0 and any unlisted mode use IconButton. Modes 1 to 5 use TextButton.
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer) p1;
            // In every mode, when the low two bits of the second argument equal 2 and composer.getSkipping()
            // holds, composer.skipToGroupEnd() runs instead of drawing.
            if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // The icon label for mode 0 is ButtonLambdaCache.Lambda1, a Function2 because
               // IconButton content takes no row scope.
               IconButtonKt.IconButton(this.content, null, false, null, null, (Function2) ButtonLambdaCache.Lambda1, composer, 196608, 30);
            }

            // Both the skip path and the draw path return Unit, as the Function2 contract for
            // composable content needs.
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer) p1;
            if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Modes 1 and 2 differ only in their label, Lambda6 versus Lambda4, both Function3
               // because TextButton content receives a RowScope.
               ButtonKt.TextButton(this.content, null, false, null, null, null, null, null, null, (Function3) ButtonLambdaCache.Lambda6, composer, 805306368, 510);
            }

            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer) p1;
            if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               ButtonKt.TextButton(this.content, null, false, null, null, null, null, null, null, (Function3) ButtonLambdaCache.Lambda4, composer, 805306368, 510);
            }

            return Unit.INSTANCE;
         }
         case 3: {
            Composer composer = (Composer) p1;
            if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Modes 3 to 5 take their labels from MenuLambdaCache instead of ButtonLambdaCache.
               ButtonKt.TextButton(this.content, null, false, null, null, null, null, null, null, (Function3) MenuLambdaCache.Lambda7, composer, 805306368, 510);
            }

            return Unit.INSTANCE;
         }
         case 4: {
            Composer composer = (Composer) p1;
            if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               ButtonKt.TextButton(this.content, null, false, null, null, null, null, null, null, (Function3) MenuLambdaCache.Lambda10, composer, 805306368, 510);
            }

            return Unit.INSTANCE;
         }
         case 5: {
            Composer composer = (Composer) p1;
            if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               ButtonKt.TextButton(this.content, null, false, null, null, null, null, null, null, (Function3) MenuLambdaCache.Lambda14, composer, 805306368, 510);
            }

            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) p1;
            if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // The default icon comes from MenuLambdaCache.Lambda1, not from the
               // ButtonLambdaCache.Lambda1 that mode 0 uses, so the two icon modes show different
               // labels.
               IconButtonKt.IconButton(this.content, null, false, null, null, (Function2) MenuLambdaCache.Lambda1, composer, 196608, 30);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
