/*
 * Click handler that opens one of three screens from the stored context, chosen by kind. Kind 0
 * starts the call activity directly. The other kinds build settings intents scoped to this app's
 * package and hand them to startActivitySafely.
 */
package app.auth2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralvatia.messenger.ui.CallActivity;

import app.chat.ui.ChatComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionAction implements Function0 {
   // 0 — открыть экран звонка, 1 — настройки полноэкранных уведомлений, иначе — оптимизация батареи
   public final int kind;
   public final Context context;

   public PermissionAction(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            Context callContext = this.context;
            Intent callIntent = new Intent(callContext, CallActivity.class);
            callIntent.addFlags(268435456);
            // Unlike the other branches, this start is not routed through startActivitySafely, so
            // any exception from startActivity reaches the caller.
            callContext.startActivity(callIntent);
            break;
         case 1:
            Context fullScreenContext = this.context;
            // The data uri is "package:" followed by the app's own package name, which ties the
            // settings screen to this app.
            Uri fullScreenUri = Uri.parse("package:" + fullScreenContext.getPackageName());
            Intent fullScreenIntent = new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", fullScreenUri);
            ChatComposablesKt.startActivitySafely(fullScreenContext, fullScreenIntent);
            break;
         default:
            Context batteryContext = this.context;
            Uri batteryUri = Uri.parse("package:" + batteryContext.getPackageName());
            Intent batteryIntent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", batteryUri);
            ChatComposablesKt.startActivitySafely(batteryContext, batteryIntent);
      }

      return Unit.INSTANCE;
   }
}
