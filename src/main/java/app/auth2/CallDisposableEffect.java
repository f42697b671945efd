/*
 * Used as the body of a Compose DisposableEffect: entering the effect applies the proximity lock
 * setting to the call activity. It returns the object Compose keeps as the effect result, whose
 * dispose runs when the effect leaves composition or its keys change.
 */
package app.auth2;

import androidx.compose.runtime.DisposableEffectScope;

import com.ralvatia.messenger.ui.CallActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallDisposableEffect implements Function1 {
    public final CallActivity activity;
    public final boolean enabled;
    public CallDisposableEffect(CallActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }
    @Override public final Object invoke(Object p) {
        DisposableEffectScope scope = (DisposableEffectScope) p;
        Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
        boolean enabled = this.enabled;
        CallActivity activity = this.activity;
        activity.setProximityLock(enabled);
        return new ProximityLockRelease(10, activity);
    }
}
