/*
 * Creates a fresh initial value for the kind code it was built with. The values are an EglBase,
 * Unit, or Compose mutable states holding null, an empty string, false or zero. Each invoke
 * returns a new object, so a caller that needs one shared value must keep the result.
 */
package app.call;

import kotlin.Unit;
import androidx.compose.runtime.SnapshotMutationPolicy;
import kotlin.jvm.functions.Function0;

import org.webrtc.EglBase;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

public final class LazyValueProvider implements Function0 {
    public final int kind;

    public LazyValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // With the structural equality policy, a state treats setting a value equal to its current
        // one as no change. The policy is built on every call, even for kinds that do not use it.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        switch (this.kind) {
            case 0:
                return EglBase.create();
            case 1:
                return SnapshotStateKt.mutableStateOf(null, policy);
            case 2:
                return SnapshotStateKt.mutableStateOf("", policy);
            case 3:
                return Unit.INSTANCE;
            case 4:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
            case 5:
                return SnapshotStateKt.mutableStateOf("", policy);
            case 6:
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 7:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
            case 8:
                return SnapshotStateKt.mutableStateOf("", policy);
            case 9:
                return SnapshotStateKt.mutableStateOf("", policy);
            case 10:
                return SnapshotStateKt.mutableStateOf("", policy);
            // Kinds above 10, and negative kinds, fall here and get an empty-string state.
            default:
                return SnapshotStateKt.mutableStateOf("", policy);
        }
    }
}
