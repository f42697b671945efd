/*
 * Initializer that creates a new MutableState, with structural equality, from values kept in the
 * App preferences. Each call reads the preferences again and returns an independent state. The
 * state does not follow later changes to the preferences.
 */
package app.auth2;

import android.content.SharedPreferences;

import com.ralvatia.messenger.App;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class LoginValueProvider implements Function0 {
   public final int mode;
   public final App app;

   public LoginValueProvider(App app, int mode) {
      this.mode = mode;
      this.app = app;
   }

   @Override
   public final Object invoke() {
      // Mode 0 wraps the stored token, mode 1 wraps the StringsKt.isBlank result for that token, and any
      // other mode wraps the saved login.
      switch (this.mode) {
         case 0:
            // token() is read once, so the state keeps this value until it is written directly.
            return SnapshotStateKt.mutableStateOf(this.app.getPrefs().token(), SnapshotStateKt.structuralEqualityPolicy());
         case 1:
            // The state holds a Boolean that is true when the token is empty or whitespace only.
            return SnapshotStateKt.mutableStateOf(StringsKt.isBlank(this.app.getPrefs().token()), SnapshotStateKt.structuralEqualityPolicy());
         default: {
            SharedPreferences s_ = this.app.getPrefs().sp;
            // A missing login key yields the default empty string.
            String login = s_.getString("login", "");
            // Together with the default above, this ensures the state never holds null, even if
            // getString returns null.
            return SnapshotStateKt.mutableStateOf(login != null ? login : "", SnapshotStateKt.structuralEqualityPolicy());
         }
      }
   }
}
