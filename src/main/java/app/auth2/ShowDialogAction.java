package app.auth2;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;

public final class ShowDialogAction implements M1.a_2 {
   public final int mode;
   public final ActivityResultLauncher host;

   public ShowDialogAction(ActivityResultLauncher host, int mode) {
      this.mode = mode;
      this.host = host;
   }

   @Override
   public final Object a() {
      // Both modes build an f.h_2 request carrying g.b_2.a and pass it to host.G, so the mode does
      // not change behaviour.
      switch (this.mode) {
         case 0: {
            g.b_2 dismiss = g.b_2.a;
            f.h_2 req = new f.h_2();
            req.a = dismiss;
            this.host.launch(req.b());
            return Unit.INSTANCE;
         }
         default: {
            g.b_2 dismiss = g.b_2.a;
            f.h_2 req = new f.h_2();
            req.a = dismiss;
            this.host.launch(req.b());
            return Unit.INSTANCE;
         }
      }
   }
}
