/*
 * Wraps a no-argument action as a one-argument function. Whatever value arrives is ignored, the
 * action runs once and Unit is returned.
 */
package app.auth2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyboardActionHandler3 implements Function1 {
   // 0 — действие клавиатуры, иначе — колбэк с Boolean-аргументом
   public final int kind;
   public final Function0 action;

   public KeyboardActionHandler3(Function0 action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke(Object value) {
      // Both branches run the same action, so kind does not change behavior.
      switch(this.kind) {
         case 0:
            this.action.invoke();
            return Unit.INSTANCE;
         default:
            this.action.invoke();
            return Unit.INSTANCE;
      }
   }
}
