// The call screen's DisposableEffect result (kind 10: turns the proximity lock off on dispose), under the name the recovered code uses.
package T0;

import androidx.compose.runtime.DisposableEffectResult;

import com.ralvatia.messenger.ui.CallActivity;

public final class a_2 implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        ((CallActivity) this.target).setProximityLock(false);
    }
}
