/*
 * Supplies an animation scale factor, read from a snapshot float state that starts at 1.0, as a
 * coroutine context element. Because the value lives in snapshot state, a write through density is
 * seen by the next getScaleFactor call and by snapshot readers that observe it.
 */
package app.channel;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.ui.MotionDurationScale;

/**
 * Holds a single density value that starts at 1.0. The plus, minusKey and get lookups are forwarded to CoroutineContext.Element's defaults
 * with this instance as receiver.
 */
public final class DensityHolder implements MotionDurationScale {

    public final MutableFloatState density;

    public DensityHolder() {
        this.density = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0f);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final float getScaleFactor() {
        return this.density.getFloatValue();
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    /**
     * Folds over a single element: operation runs once with initial and this, as fits a context
     * holding only itself.
     */
    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        return operation.invoke(initial, this);
    }
}
