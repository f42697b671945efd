package app.channel;

/**
 * Holds a single density value that starts at 1.0. The d, h and u lookups are forwarded to n2.l_2
 * with this instance as receiver.
 */
public final class DensityHolder implements V.p_2 {

    public final J.g0_2 density;

    public DensityHolder() {
        // static read kept for its class-initialization side effect
        int ignored = J.b_2.b;
        this.density = new J.g0_2(1.0f);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext d(kotlin.coroutines.CoroutineContext context) {
        return n2.l_2.L(this, context);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext h(kotlin.coroutines.CoroutineContext.Key key) {
        return n2.l_2.K(this, key);
    }

    @Override
    public final float s() {
        return this.density.h();
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Element u(kotlin.coroutines.CoroutineContext.Key key) {
        return n2.l_2.B(this, key);
    }

    @Override
    public final Object v(Object initial, kotlin.jvm.functions.Function2 operation) {
        return operation.invoke(initial, this);
    }
}
