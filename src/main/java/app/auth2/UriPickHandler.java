package app.auth2;

import android.content.Context;
import android.net.Uri;

/**
 * Handles a picked uri by starting LoadPhotoCoroutine on the given scope.
 */
public final class UriPickHandler implements M1.c_2 {
   public final kotlinx.coroutines.CoroutineScope scope;
   public final Context context;
   public final J.d0_2 nameState;
   public final J.d0_2 mediaState;
   public final J.d0_2 errorState;

   public UriPickHandler(kotlinx.coroutines.CoroutineScope scope, Context context, J.d0_2 nameState, J.d0_2 mediaState, J.d0_2 errorState) {
      this.scope = scope;
      this.context = context;
      this.nameState = nameState;
      this.mediaState = mediaState;
      this.errorState = errorState;
   }

   @Override
   public final Object i(Object p1) {
      Uri uri = (Uri) p1;
      // A null uri does nothing. Any other uri starts loading the photo into the name, media and
      // error states.
      if (uri != null) {
         LoadPhotoCoroutine j = new LoadPhotoCoroutine(this.context, uri, this.nameState, this.mediaState, this.errorState, null);
         W1.w_2.q(this.scope, null, null, j, 3);
      }

      return A1.o_2.a;
   }
}
