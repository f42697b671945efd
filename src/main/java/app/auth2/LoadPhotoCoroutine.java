// UriPickHandler's launch block: runs loadPhotoCoroutine with the three states in the order the block captured them.
package app.auth2;

import android.content.Context;
import android.net.Uri;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class LoadPhotoCoroutine implements Function2 {
    public final Context context;
    public final Uri uri;
    public final MutableState errorState;
    public final MutableState imageState;
    public final MutableState bitmapState;

    /**
     * The completion passed here is dropped; invoke uses the continuation it receives at call time
     * instead.
     */
    public LoadPhotoCoroutine(Context context, Uri uri, MutableState errorState, MutableState imageState, MutableState bitmapState, Continuation completion) {
        this.context = context;
        this.uri = uri;
        this.errorState = errorState;
        this.imageState = imageState;
        this.bitmapState = bitmapState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument goes unused, and whatever loadPhotoCoroutine returns, including the
        // coroutine suspension marker, is handed straight back so the caller can be resumed later.
        return LoadPhotoCoroutineKt.loadPhotoCoroutine(this.context, this.uri, this.errorState, this.imageState, this.bitmapState, (Continuation) completion);
    }
}
