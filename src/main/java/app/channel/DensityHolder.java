package app.channel;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.ui.MotionDurationScale;

/**
 * Holds a single density value that starts at 1.0. The plus, minusKey and get lookups are forwarded to n2.l_2
 * with this instance as receiver.
 */
public final class DensityHolder implements MotionDurationScale {

    public final MutableFloatState density;

    public DensityHolder() {
        this.density = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0f);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return n2.l_2.L(this, context);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
        return n2.l_2.K(this, key);
    }

    @Override
    public final float getScaleFactor() {
        return this.density.getFloatValue();
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        return n2.l_2.B(this, key);
    }

    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        return operation.invoke(initial, this);
    }
}
