package app.auth2;

import com.ralvatia.messenger.App;

import app.call.CallEvent;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class SettingsContent implements M1.e_2 {
   public final App app;
   public final MutableState avatarState;

   public SettingsContent(App app, MutableState avatarState) {
      this.app = app;
      this.avatarState = avatarState;
   }

   @Override
   public final Object h(Object composerValue, Object changedValue) {
      J.p_2 composer = J.p_2.a(composerValue);
      if ((((Number)changedValue).intValue() & 3) == 2 && composer.B()) {
         composer.P();
      } else {
         composer.U(-563964015);
         App currentApp = this.app;
         boolean appChanged = composer.h(currentApp);
         Object remembered = composer.K();
         // Rebuilt only when the app changes or nothing is remembered yet. A new avatarState alone
         // keeps the old CallEvent.
         if (appChanged || remembered == J.l_2.a) {
            remembered = new CallEvent(currentApp, 7, avatarState);
            composer.e0(remembered);
         }

         M1.a_2 onClick = (M1.a_2)remembered;
         composer.p(false);
         G.k0_2.d(onClick, null, false, null, null, null, null, null, null, SettingsSingletons.buttonContent, composer, 805306368, 510);
      }

      return Unit.INSTANCE;
   }
}
