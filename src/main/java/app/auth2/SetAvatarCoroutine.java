// The avatar picker's launch block: runs setAvatarCoroutine in the screen's scope.
package app.auth2;

import android.content.Context;
import android.net.Uri;
import androidx.compose.runtime.MutableState;
import com.ralvatia.messenger.App;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SetAvatarCoroutine implements Function2 {
    public final Context context;
    public final Uri uri;
    public final App app;
    public final MutableState loadingState;

    /**
     * The completion argument is not kept; invoke runs on the continuation passed with each call.
     */
    public SetAvatarCoroutine(Context context, Uri uri, App app, MutableState loadingState, Continuation completion) {
        this.context = context;
        this.uri = uri;
        this.app = app;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is ignored, and setAvatarCoroutine's return value, which may be the
        // suspension marker, goes straight back to the caller; loadingState is passed as the same
        // object the screen holds.
        return SetAvatarCoroutineKt.setAvatarCoroutine(this.context, this.uri, this.app, this.loadingState, (Continuation) completion);
    }
}
