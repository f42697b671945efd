package app.auth2;

import kotlin.Unit;

public final class KeyboardActionHandler3 implements M1.c_2 {
   // 0 — действие клавиатуры, иначе — колбэк с Boolean-аргументом
   public final int kind;
   public final M1.a_2 action;

   public KeyboardActionHandler3(M1.a_2 action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object i(Object value) {
      // Both kinds run the action and return the same value. The argument is never read.
      switch(this.kind) {
         case 0:
            this.action.a();
            return Unit.INSTANCE;
         default:
            this.action.a();
            return Unit.INSTANCE;
      }
   }
}
