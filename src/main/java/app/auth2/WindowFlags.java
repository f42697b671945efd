/*
 * Static helpers that make the call activity show over the lock screen or turn the screen on.
 */
package app.auth2;

import com.ralvatia.messenger.ui.CallActivity;

public abstract class WindowFlags {
   public static void setShowWhenLocked(CallActivity activity) {
      activity.setShowWhenLocked(true);
   }

   public static void setTurnScreenOn(CallActivity activity) {
      activity.setTurnScreenOn(true);
   }
}
