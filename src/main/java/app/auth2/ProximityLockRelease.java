// The call screen's DisposableEffect result (kind 10): turns the proximity lock off on dispose.
package app.auth2;

import androidx.compose.runtime.DisposableEffectResult;

import com.ralvatia.messenger.ui.CallActivity;

public final class ProximityLockRelease implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public ProximityLockRelease(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        ((CallActivity) this.target).setProximityLock(false);
    }
}
