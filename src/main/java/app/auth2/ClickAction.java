/*
 * Click handler for three actions, chosen by mode. Modes 0 and 1 start an outgoing call to the
 * target user through ChatScreens.startCall, without and with video. Mode 2 accepts the current
 * incoming call. The first constructor serves the outgoing modes and the second fixes mode 2, and
 * the two Object fields hold different types depending on which constructor ran.
 */
package app.auth2;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import app.auth.AuthScreenKt;
import app.call.CallManager;
import app.call.CallSnapshot;
import app.chat.ui2.ChatScreens;
import app.chat.User;
import com.ralvatia.messenger.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ClickAction implements Function0 {
    public final Object target;
    /**
     * Holds an App for modes 0 and 1, and the MutableState that receives a pending call id for
     * mode 2.
     */
    public final Object appOrPendingCallId;
    public final Context context;
    public final ActivityResultLauncher launcher;
    public final int mode;
    /**
     * Holds the want-video state for modes 0 and 1, and the state holding a CallSnapshot for mode
     * 2.
     */
    public final MutableState state;

    public ClickAction(User user, App app, Context context, ActivityResultLauncher launcher, MutableState wantVideo, int mode) {
        this.mode = mode;
        this.target = user;
        this.appOrPendingCallId = app;
        this.context = context;
        this.launcher = launcher;
        this.state = wantVideo;
    }

    public ClickAction(MutableState callState, Context context, CallManager callManager, ActivityResultLauncher launcher, MutableState pendingCallId) {
        this.mode = 2;
        this.state = callState;
        this.context = context;
        this.target = callManager;
        this.launcher = launcher;
        this.appOrPendingCallId = pendingCallId;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ChatScreens.startCall((User) this.target, (App) this.appOrPendingCallId, this.context, this.launcher, this.state, false);
                return Unit.INSTANCE;
            case 1:
                ChatScreens.startCall((User) this.target, (App) this.appOrPendingCallId, this.context, this.launcher, this.state, true);
                return Unit.INSTANCE;
            default:
                State callStateHolder = this.state;
                // The call id and video flag come from the current CallSnapshot held by state.
                String str = ((CallSnapshot) callStateHolder.getValue()).callId;
                boolean z = ((CallSnapshot) callStateHolder.getValue()).videoCall;
                CallManager callManager = (CallManager) this.target;
                // The video flag is passed along, so the set of permissions checked depends on
                // whether this is a video call.
                String[] requiredPermissions = AuthScreenKt.missingCallPermissions(this.context, z);
                // With no permission missing, the call is accepted at once. Otherwise it is not
                // accepted here.
                if (requiredPermissions.length == 0) {
                    callManager.acceptCall(str, z);
                } else {
                    ((MutableState) this.appOrPendingCallId).setValue(str);
                    this.launcher.launch(requiredPermissions);
                }
                return Unit.INSTANCE;
        }
    }
}
