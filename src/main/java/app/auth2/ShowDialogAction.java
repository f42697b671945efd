/*
 * Callback that opens the system visual media picker, limited to images, through the given
 * ActivityResultLauncher. The picked item goes to the callback the launcher was registered with,
 * not to this class. Each call builds a new request.
 */
package app.auth2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowDialogAction implements Function0 {
   public final int mode;
   /**
    * The launcher must accept a PickVisualMediaRequest, such as one registered for
    * ActivityResultContracts.PickVisualMedia.
    */
   public final ActivityResultLauncher host;

   public ShowDialogAction(ActivityResultLauncher host, int mode) {
      this.mode = mode;
      this.host = host;
   }

   @Override
   public final Object invoke() {
      // Both modes build a PickVisualMediaRequest for ImageOnly and pass it to host.launch, so the
      // mode does not change behaviour.
      switch (this.mode) {
         case 0: {
            ActivityResultContracts.PickVisualMedia.ImageOnly mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
            request.setMediaType(mediaType);
            // launch returns at once, and the picker result arrives later through the launcher's
            // registered callback.
            this.host.launch(request.build());
            return Unit.INSTANCE;
         }
         default: {
            ActivityResultContracts.PickVisualMedia.ImageOnly mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
            request.setMediaType(mediaType);
            this.host.launch(request.build());
            return Unit.INSTANCE;
         }
      }
   }
}
