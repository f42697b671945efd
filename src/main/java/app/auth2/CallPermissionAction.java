/*
 * Three permission- and picker-result callbacks share one class, and the constructor chosen sets
 * kind. Kind 0 completes or declines a ringing call that was waiting on permissions. Kind 1 starts
 * an outgoing call. Any other kind treats the argument as a picked image Uri and launches the
 * avatar coroutine. The result Map passed to kinds 0 and 1 is only null-checked; each permission
 * is checked again through hasPermission.
 */
package app.auth2;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.auth.AuthScreenKt;
import app.call.CallManager;
import app.chat.User;

import com.ralvatia.messenger.App;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CallPermissionAction implements Function1 {
    public final int kind;
    public final Object target;
    public final Context context;
    public final App app;
    public final MutableState state;
    public CallPermissionAction(Context context, CallManager manager, App app, MutableState pendingCallId) { this.kind = 0; this.context = context; this.target = manager; this.app = app; this.state = pendingCallId; }
    public CallPermissionAction(Context context, App app, User user, MutableState wantVideo) { this.kind = 1; this.context = context; this.app = app; this.target = user; this.state = wantVideo; }
    public CallPermissionAction(kotlinx.coroutines.CoroutineScope scope, Context context, App app, MutableState loadingState) { this.kind = 2; this.target = scope; this.context = context; this.app = app; this.state = loadingState; }
    /**
     * Every kind other than 0 and 1 reaches pickAvatar, which casts p to Uri.
     */
    @Override public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                this.acceptRinging((Map) p);
                return Unit.INSTANCE;
            case 1:
                this.startOutgoing((Map) p);
                return Unit.INSTANCE;
            default:
                this.pickAvatar((Uri) p);
                return Unit.INSTANCE;
        }
    }
    void acceptRinging(Map it) {
        Context context = this.context;
        CallManager mgr = (CallManager) this.target;
        App app = this.app;
        MutableState pendingCallId = this.state;
        Intrinsics.checkNotNullParameter(it, "it");
        // Only a stored id means a ringing call was waiting on this result. With null, nothing
        // happens.
        String ringingCallId = (String) pendingCallId.getValue();
        if (ringingCallId != null) {
            // The id is cleared before acting, so a repeated result cannot accept or decline the
            // same call twice.
            pendingCallId.setValue(null);
            if (AuthScreenKt.hasPermission(context, "android.permission.RECORD_AUDIO")) {
                boolean videoCall = mgr.state.getValue().videoCall;
                // Video needs both a video call and the camera permission. For example, a video
                // call without camera access is accepted audio-only.
                boolean withVideo = videoCall && AuthScreenKt.hasPermission(context, "android.permission.CAMERA");
                mgr.acceptCall(ringingCallId, withVideo);
            } else {
                app.showToast("Для звонка нужен доступ к микрофону");
                // Without microphone access, the ringing call is declined rather than left
                // pending.
                mgr.decline(ringingCallId);
            }
        }
    }
    void startOutgoing(Map it) {
        Context context = this.context;
        User user = (User) this.target;
        App app = this.app;
        MutableState wantVideoState = this.state;
        Intrinsics.checkNotNullParameter(it, "it");
        // The microphone is required for any call. Without it, only a toast is shown and no call
        // starts.
        if (!AuthScreenKt.hasPermission(context, "android.permission.RECORD_AUDIO")) {
            app.showToast("Для звонка нужен доступ к микрофону");
            return;
        }
        CallManager manager = app.getCallManager();
        boolean wantVideo = (Boolean) wantVideoState.getValue();
        // The video wish is dropped when the camera is not granted, and the call still starts as
        // audio.
        boolean videoCall = wantVideo && AuthScreenKt.hasPermission(context, "android.permission.CAMERA");
        manager.startCall(user, videoCall);
    }
    void pickAvatar(Uri uri) {
        // A null Uri does nothing.
        if (uri != null) {
            Context context = this.context;
            kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.target;
            App app = this.app;
            MutableState loadingState = this.state;
            // The coroutine runs on the given scope with default start and is handed the loading
            // state to update.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetAvatarCoroutine(context, uri, app, loadingState, null));
        }
        return;
    }
}
