/*
 * Result callback for a picked media Uri. A null Uri, as when the picker is closed without a
 * choice, does nothing. Otherwise it starts a LoadPhotoCoroutine in the given scope with the
 * context, the Uri and three states.
 */
package app.auth2;

import android.content.Context;
import android.net.Uri;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UriPickHandler implements Function1 {
   public final kotlinx.coroutines.CoroutineScope scope;
   public final Context context;
   public final MutableState nameState;
   public final MutableState mediaState;
   /**
    * Passed through to LoadPhotoCoroutine. This class never reads or writes it.
    */
   public final MutableState errorState;

   public UriPickHandler(kotlinx.coroutines.CoroutineScope scope, Context context, MutableState nameState, MutableState mediaState, MutableState errorState) {
      this.scope = scope;
      this.context = context;
      this.nameState = nameState;
      this.mediaState = mediaState;
      this.errorState = errorState;
   }

   @Override
   public final Object invoke(Object p1) {
      Uri uri = (Uri) p1;
      if (uri != null) {
         // The null passed last is the coroutine's starting continuation.
         LoadPhotoCoroutine j = new LoadPhotoCoroutine(this.context, uri, this.nameState, this.mediaState, this.errorState, null);
         // The coroutine is launched and not awaited, so invoke returns at once. Results can reach
         // the UI through the three states passed in.
         BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, j);
      }

      return Unit.INSTANCE;
   }
}
