// A Compose float state (mutableFloatStateOf) under the name the recovered code uses.
package J;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

public final class g0_2 {
    public final MutableFloatState state;

    public g0_2(float value) {
        this.state = PrimitiveSnapshotStateKt.mutableFloatStateOf(value);
    }

    public float h() {
        return state.getFloatValue();
    }
}
