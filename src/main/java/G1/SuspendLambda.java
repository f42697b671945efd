// Kotlin's SuspendLambda under the name and create's argument order (k = create) the recovered code uses.
package G1;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) { super(arity, completion); }

    public abstract Continuation k(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) { return k(completion, value); }
}
