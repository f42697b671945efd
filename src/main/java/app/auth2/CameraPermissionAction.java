/*
 * Click handler that toggles the local camera during a call, reading the current CallSnapshot from
 * the shared state. If video is on, it is switched off at once. Turning it on needs the CAMERA
 * permission; without it, the launcher is started for that permission instead.
 */
package app.auth2;

import android.content.Context;

import app.call.CallManager;
import app.call.CallSnapshot;
import app.auth.AuthScreenKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraPermissionAction implements Function0 {
   public final CallManager viewModel;
   public final Context context;
   public final ActivityResultLauncher launcher;
   public final MutableState state;

   public CameraPermissionAction(CallManager viewModel, Context context, ActivityResultLauncher launcher, MutableState state) {
      this.viewModel = viewModel;
      this.context = context;
      this.launcher = launcher;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // The state must hold a non-null CallSnapshot, otherwise reading localVideo throws.
      boolean videoOn = ((CallSnapshot)this.state.getValue()).localVideo;
      CallManager manager = this.viewModel;
      if (videoOn) {
         manager.onVideoToggled(false);
      } else if (AuthScreenKt.hasPermission(this.context, "android.permission.CAMERA")) {
         manager.onVideoToggled(true);
      } else {
         // This branch does not toggle video itself.
         this.launcher.launch("android.permission.CAMERA");
      }

      return Unit.INSTANCE;
   }
}
