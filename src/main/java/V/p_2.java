// Compose's MotionDurationScale under the name the recovered code uses: the real members hand on to the short names.
package V;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface p_2 extends MotionDurationScale {
    CoroutineContext d(CoroutineContext context);

    CoroutineContext h(CoroutineContext.Key key);

    float s();

    CoroutineContext.Element u(CoroutineContext.Key key);

    Object v(Object initial, Function2 operation);

    @Override
    default float getScaleFactor() {
        return s();
    }

    @Override
    default CoroutineContext plus(CoroutineContext context) {
        return d(context);
    }

    @Override
    default CoroutineContext minusKey(CoroutineContext.Key key) {
        return h(key);
    }

    @Override
    default CoroutineContext.Element get(CoroutineContext.Key key) {
        return u(key);
    }

    @Override
    default Object fold(Object initial, Function2 operation) {
        return v(initial, operation);
    }
}
