// Kotlin's SuspendLambda under the name and member names (h = invoke, k = create, m = invokeSuspend) the recovered code uses.
package G1;

import kotlin.coroutines.Continuation;

public abstract class j_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public j_2(int arity, Continuation completion) { super(arity, completion); }

    /** Subclasses override either h or invoke. */
    public Object h(Object value, Object completion) { return invoke(value, completion); }

    public abstract Continuation k(Continuation completion, Object value);

    public abstract Object m(Object result);

    @Override
    public Object invoke(Object value, Object completion) { return h(value, completion); }

    @Override
    public final Continuation create(Object value, Continuation completion) { return k(completion, value); }

    @Override
    protected final Object invokeSuspend(Object result) { return m(result); }
}
