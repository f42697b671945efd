package app.call;

import kotlin.Unit;
import J.X_2;
import J.d_2;
import androidx.compose.runtime.SnapshotMutationPolicy;
import M1.a_2;

import org.webrtc.EglBase;

/**
 * Supplies an initial value chosen by kind. Kinds outside 0–10 return the same result as kinds 2,
 * 5 and 8–10.
 */
public final class LazyValueProvider implements a_2 {
    public final int kind;

    public LazyValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        SnapshotMutationPolicy policy = X_2.i;
        switch (this.kind) {
            case 0:
                // Every call creates a separate EGL context, so callers should keep the one they
                // got.
                return EglBase.create();
            case 1:
                return d_2.J(null, policy);
            case 2:
                return d_2.J("", policy);
            case 3:
                return Unit.INSTANCE;
            case 4:
                return d_2.J(Boolean.FALSE, policy);
            case 5:
                return d_2.J("", policy);
            case 6:
                return d_2.I(0);
            case 7:
                return d_2.J(Boolean.FALSE, policy);
            case 8:
                return d_2.J("", policy);
            case 9:
                return d_2.J("", policy);
            case 10:
                return d_2.J("", policy);
            default:
                return d_2.J("", policy);
        }
    }
}
